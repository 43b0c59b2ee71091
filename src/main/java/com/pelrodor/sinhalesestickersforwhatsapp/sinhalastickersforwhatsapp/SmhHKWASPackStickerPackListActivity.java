/*
 * Shows the sticker packs passed in the launching intent as a two-column grid and puts an
 * interstitial ad in front of every other pack action. A tap on a pack or on its add button stores
 * the pack, position and action in the pending fields. It then either shows an ad or goes straight
 * to onAdFinished, which runs the stored action once the ad closes. Ads load in a fallback chain:
 * admobAd first, then facebookAd, appnextAd and startAppAd, each next loader called only when the
 * one before fails to load. clickCount is shared by both tap paths and decides both when an ad is
 * shown and when admobAd is reloaded.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp.DataModel.SmhHKWASPackApp;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class SmhHKWASPackStickerPackListActivity extends BaseActivity implements StickerPackListAdapter.StickerPackClickListener {

    private RecyclerView stickerPackList;
    private ArrayList<StickerPack> stickerPacks;
    private StickerPackListAdapter adapter;
    /**
     * Application context cast to SmhHKWASPackApp; it supplies the admob unit id and the facebook
     * and appnext placement ids used by the loaders.
     */
    SmhHKWASPackApp app;
    private ProgressDialog progressDialog;
    /**
     * Holds a loaded interstitial only between its onAdLoaded and the moment it is shown; null
     * means nothing is ready, so an even click falls back to the other networks.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    private InterstitialAd facebookAd;
    private StartAppAd startAppAd;
    private Interstitial appnextAd;

    /**
     * Counts finished pack actions and is incremented only in onAdFinished, so its parity
     * alternates between clicks that try to show an ad (even) and clicks that skip the ad (odd).
     */
    private int clickCount = 0;

    /**
     * Method reference so the adapter's add-button callback runs handleAddButtonClick with the
     * tapped pack and its position.
     */
    private final StickerPackListAdapter.AddButtonClickListener addButtonListener = this::handleAddButtonClick;

    /**
     * Preloads startAppAd so the last fallback has something to show; it is reached only from the
     * appnextAd error callback, and both load results are ignored.
     */
    private void loadStartAppAd() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Ad loaded successfully
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    /**
     * Stores the pack for adding (pendingAction 1). On an even clickCount it shows the first ready
     * ad in the order admobAd, facebookAd, appnextAd, startAppAd; on an odd count it calls
     * onAdFinished at once. Example: the first add tap has clickCount 0 and shows an ad, and the
     * add happens when that ad is dismissed. The second tap has clickCount 1, so the add runs
     * immediately.
     */
    private void handleAddButtonClick(StickerPack stickerPack, int position) {
        pendingPack = stickerPack;
        pendingPosition = position;
        pendingAction = 1;

        Log.e("zzzz", "onAddButtonClickedListener :: clickCount :: " + clickCount);

        // Show admob ad (Priority 1)
        if (clickCount % 2 == 0) {
            if (admobAd != null) {
                // Only dismissal leads on to onAdFinished. Showing clears admobAd, so later even
                // clicks fall through to the other networks until loadAdmobAd stores a new ad.
                admobAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobAd = null;
                    }
                });
                admobAd.show(SmhHKWASPackStickerPackListActivity.this);
            } else if (facebookAd != null && facebookAd.isAdLoaded()) {
                // Show facebook ad (Priority 2)
                facebookAd.show();
            } else if (appnextAd != null && appnextAd.isAdLoaded()) {
                // Show appnext ads (Priority 3)
                appnextAd.showAd();
            } else {
                // Show startapp ads (Priority 4)
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        onAdFinished();
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        // The pending action still runs when startAppAd has nothing to display, so
                        // the tap is not swallowed.
                        onAdFinished();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }
                });
            }
        } else {
            onAdFinished();
        }
    }

    /**
     * Creates a new appnextAd for the app's placement id and starts loading it. Its error callback
     * moves the chain on to startAppAd, and its close callback finishes the pending action. It is
     * called only when facebookAd fails to load.
     */
    private void loadAppnextAd() {
        appnextAd = new Interstitial(this, app.getAppnextPlacementId());
        appnextAd.loadAd();
        appnextAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // The switch only picks a log message; every branch then goes on to the StartApp
                // load below.
                switch (error) {
                    case "No Ads":
                        Log.e("TAG", "no ads");
                        break;
                    case "Connection Error":
                        Log.e("TAG", "connection problem");
                        break;
                    default:
                        Log.e("TAG", "other error");
                        break;
                }
                loadStartAppAd();  // Try StartApp if Appnext fails
            }
        });

        // Closing a shown appnextAd is what carries the tap on to the pending add or open action.
        appnextAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                onAdFinished();
            }
        });
    }

    /**
     * Loads facebookAd with a listener whose dismissal runs onAdFinished and whose load error
     * moves on to appnextAd. This is reached only from the admobAd load failure, so facebookAd can
     * be ready only after admobAd has failed to load at least once.
     */
    private void loadFacebookAd() {
        // Load a Facebook interstitial ad
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = facebookAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e("zzzz", "Facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                loadAppnextAd();  // Try Appnext if Facebook fails
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e("zzzz", "Facebook Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e("zzzz", "Facebook Interstitial ad dismissed.");
                // This dismissal hook is what lets a shown facebookAd continue to the pending
                // action.
                onAdFinished();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }
        });

        facebookAd.loadAd(interstitialAdLoadConfigBuilder.build());
    }

    /**
     * Requests an admobAd interstitial with the app's unit id; success stores it for the next even
     * click. Called from onCreate and from onAdFinished on odd counts.
     */
    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                app.getAdmobUnitId(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle ad failed to load
                        loadAdError.getMessage();
                        // Clearing the field makes even clicks skip admob and try facebookAd or a
                        // later network instead.
                        admobAd = null;
                        loadFacebookAd();  // Try facebook if Admob fails
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        admobAd = interstitialAd;
                    }
                });
    }

    /**
     * Runs after an ad closes or is skipped. It reloads admobAd when the finishing click had an
     * odd count, advances clickCount, then performs the pending action. Example: after the ad at
     * count 0 closes, nothing is reloaded and the count becomes 1. The next tap, at count 1, skips
     * the ad, reloads admobAd and makes the count 2, so an ad can be ready for the tap at count 2.
     */
    private void onAdFinished() {
        if (clickCount % 2 == 1) {
            loadAdmobAd();
        }
        clickCount++;
        // pendingAction 1 comes from the add button and hands the pack's identifier and name to
        // addStickerPack. 2 comes from a pack tap and opens the details screen with the pack as a
        // parcelable extra and the up button shown. 0 does nothing.
        if (pendingAction == 1) {
            addStickerPack(pendingPack.identifier, pendingPack.name);
        } else if (pendingAction == 2) {
            Intent intent = new Intent(SmhHKWASPackStickerPackListActivity.this, SmhHKWASPackStickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", pendingPack);
            startActivity(intent);
        }

    }

    /**
     * Builds a two-column grid where rows whose adapter view type is 1 span both columns and all
     * others take one. The span lookup reads the adapter field, which is assigned a few lines
     * later, before the RecyclerView lays out and asks for spans.
     */
    private void setupStickerPackList(List<StickerPack> stickerPacks) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        // The inserter gets the pack list, with a StickerPack(1) as the item to insert, before
        // that same list is handed to the adapter.
        adhelper.AdItemInserter<StickerPack> manager = new adhelper.AdItemInserter<>(4, 2, 10);
        manager.insert(stickerPacks, new StickerPack(1)); // ads type

        stickerPackList.setLayoutManager(gridLayoutManager);
        adapter = new StickerPackListAdapter(this, stickerPacks, addButtonListener, this);
        // Caching as many off-screen views as there are items lets rows scrolled back into view be
        // reused without rebinding.
        stickerPackList.setItemViewCacheSize(adapter.getItemCount());
        stickerPackList.setAdapter(adapter);

    }

    /**
     * Pending state shared by the two tap handlers, onAdFinished and onResume: the pack tapped,
     * its adapter position (-1 until a tap) and the action to run (0 none, 1 add, 2 open details).
     */
    private StickerPack pendingPack = null;
    private int pendingPosition = -1;
    private int pendingAction = 0;

    /**
     * Same ad gate as handleAddButtonClick, but it stores pendingAction 2, so onAdFinished opens
     * the pack's details instead of adding it.
     */
    @Override
    public void onStickerPackClicked(StickerPack stickerPack, int position) {
        pendingPack = stickerPack;
        pendingPosition = position;
        pendingAction = 2;

        // show admob ad (priority 1)
        if (clickCount % 2 == 0) {
            if (admobAd != null) {
                admobAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onAdFinished();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobAd = null;
                    }
                });
                admobAd.show(SmhHKWASPackStickerPackListActivity.this);
            } else if (facebookAd != null && facebookAd.isAdLoaded()) {
                facebookAd.show(); // Show Facebook ad if loaded
            } else if (appnextAd != null && appnextAd.isAdLoaded()) {
                appnextAd.showAd(); // Show Appnext Ad
            } else {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        onAdFinished();
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        onAdFinished();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }
                });
            }
        } else {
            onAdFinished();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SmhHKWASPackApp) getApplicationContext();
        // Everything after the application cast runs inside one try, so any Exception while
        // inflating the header, reading the intent or setting up ads ends in a short toast.
        try {
            setContentView(R.layout.smhactivity_stickerpacklist);

            final ActionBar ab = getSupportActionBar();
            // A custom header layout replaces the action-bar title; its text comes from the title
            // string resource and the default title is hidden.
            View actionBarView = getLayoutInflater().inflate(R.layout.smhactivity_header, null);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CLIP_VERTICAL
            );

            TextView titleTextView = actionBarView.findViewById(R.id.headertitle);
            titleTextView.setText(getResources().getString(R.string.title_activity_sticker_packs_list));
            ab.setCustomView(actionBarView, lp);
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // Without a network only a toast is shown; the ad objects, the progress dialog and the
            // grid are then never set up, so the list stays empty.
            if (!SmhHKWASPackApp.isNetworkAvailable(getApplicationContext(), cm)) {
                Toast.makeText(this, "No Internet Connection ", Toast.LENGTH_SHORT).show();
            } else {

                facebookAd = new InterstitialAd(this, app.getFacebookPlacementId());
                startAppAd = new StartAppAd(this);

                progressDialog = new ProgressDialog(this, R.style.ProgressBar);
                progressDialog.setMessage(getResources().getString(R.string.progress_loading));
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);

                stickerPackList = findViewById(R.id.sticker_pack_list);
                Intent intent = getIntent();
                // The packs arrive as a parcelable list in the sticker_pack_list extra of the
                // launching intent.
                stickerPacks = intent.getParcelableArrayListExtra("sticker_pack_list");
                setupStickerPackList(stickerPacks);

                // Starts the ad load chain so admobAd, or a fallback, can be ready by the first
                // tap.
                loadAdmobAd();
                RelativeLayout adView = findViewById(R.id.bannerAdContainer);

                // The banner is loaded into bannerAdContainer separately from the interstitial
                // chain.
                adhelper.BannerAdLoader.load(this, adView);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The static resumeFlag is cleared here and in onResume, as NavigableActivity also does.
        SmhHKWASPackMainActivity.resumeFlag = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the add flow, if the pack is now reported added but the model still
        // says it is not, the row at pendingPosition is refreshed.
        if (pendingPack != null && pendingPosition != -1) {
            if (StickerPackUtils.isStickerPackAdded(this, pendingPack.identifier)) {
                if (!pendingPack.isAdded()) {
                    adapter.notifyItemChanged(pendingPosition);
                }
            }
        }
        SmhHKWASPackMainActivity.resumeFlag = false;
    }
}
