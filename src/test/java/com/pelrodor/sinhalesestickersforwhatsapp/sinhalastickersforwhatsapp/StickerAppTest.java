/*
 * Robolectric tests that drive the real activities through launch, the pack list, the details
 * screen and the add flow, checking intents, views, toasts and log lines. The h1500dp qualifier
 * gives a tall enough screen that all six list rows are laid out, so row() finds a holder at every
 * position. Most tests go through openList, which keeps the controller and activity in fields so a
 * test can later pause and resume the same list. The asserted content comes from the bundled
 * contents.json: five packs, with an ad row at list position 4.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.startapp.sdk.ads.banner.Banner;
import com.whatsapp.WhatsAppStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The app as Android starts it: the launcher, the pack list it opens, and the screens and intents
 * that the list's clicks lead to, on the ad and WhatsApp stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class StickerAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SmhHKWASPackStickerPackListActivity> listController;
    private SmhHKWASPackStickerPackListActivity list;

    /**
     * Goes through the manifest's launcher intent as the system would. It returns the intent the
     * launcher started rather than the list activity, so each test can inspect or reuse it.
     */
    private Intent launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SmhHKWASPackMainActivity main = Robolectric.buildActivity(SmhHKWASPackMainActivity.class, intent).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    private RecyclerView openList() {
        // setup brings the list to resumed and visible, so its rows are bound by the time openList
        // returns.
        listController = Robolectric.buildActivity(SmhHKWASPackStickerPackListActivity.class, launch()).setup();
        list = listController.get();
        return list.findViewById(R.id.sticker_pack_list);
    }

    /**
     * Runs the tasks queued on the main looper. It is needed where a click's effect is posted
     * rather than carried out at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView grid, int position) {
        // Throws NullPointerException when the row has no holder, that is, when it is not laid
        // out.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean logged(String message) {
        // ShadowLog keeps lines until it is cleared, so a match may come from any earlier step of
        // the same test.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(message));
    }

    @Test
    public void launcherOpensListWithThePacks() {
        Intent next = launch();
        assertEquals(SmhHKWASPackStickerPackListActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<StickerPack> packs = next.getParcelableArrayListExtra("sticker_pack_list");
        // These are the five parsed packs with no ad placeholder among them. The sixth row counted
        // on the list screen is therefore added after launch.
        assertEquals(5, packs.size());
        assertEquals("Greetings", packs.get(0).name);
        assertEquals(3, packs.get(4).getStickers().size());
    }

    @Test
    public void listShowsHeaderPacksAndAdRow() {
        RecyclerView grid = openList();
        assertEquals("Sticker Packs", ((TextView) list.getSupportActionBar().getCustomView().findViewById(R.id.headertitle)).getText().toString());
        // Five packs plus one ad row. A pack takes one span and the ad row takes two.
        assertEquals(6, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(3));
        assertEquals(2, spans.getSpanSize(4));
        // Festivals at 3 and Daily at 5, on either side of the ad, show that the ad was inserted
        // between packs and did not replace one.
        assertEquals("Festivals", ((TextView) row(grid, 3).findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals("Daily", ((TextView) row(grid, 5).findViewById(R.id.sticker_pack_title)).getText().toString());
        assertTrue(((ViewGroup) row(grid, 4)).getChildAt(0) instanceof Banner);
        // The screen has a second banner in its own container, apart from the list rows.
        assertTrue(((ViewGroup) list.findViewById(R.id.bannerAdContainer)).getChildAt(0) instanceof Banner);
        // No toast means the network check passed, unlike in the offline case below.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void offlineShowsToastAndEmptyGrid() {
        // With no active network, the list screen shows this toast and never sets an adapter on
        // the grid.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView grid = openList();
        assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
        assertNull(grid.getAdapter());
    }

    @Test
    public void packTapOpensItsDetails() {
        RecyclerView grid = openList();
        // This is the list's first click, which the ad gate holds until the looper runs. That is
        // why idle comes before the intent is read.
        row(grid, 1).performClick();
        idle();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SmhHKWASPackStickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Love", ((StickerPack) details.getParcelableExtra("sticker_pack")).name);
        assertTrue(details.getBooleanExtra("show_up_button", false));
    }

    @Test
    public void detailsShowStickersAndTheirPreview() throws Exception {
        // Index 2 of the launcher's list is Funny. Its details screen is opened directly with the
        // extras a list tap sends.
        StickerPack pack = launch().<StickerPack>getParcelableArrayListExtra("sticker_pack_list").get(2);
        Intent intent = new Intent(app, SmhHKWASPackStickerPackDetailsActivity.class).putExtra("sticker_pack", pack).putExtra("show_up_button", true);
        SmhHKWASPackStickerPackDetailsActivity details = Robolectric.buildActivity(SmhHKWASPackStickerPackDetailsActivity.class, intent).setup().get();
        assertEquals("Funny", details.getTitle().toString());
        RecyclerView stickers = details.findViewById(R.id.sticker_list);
        SimpleDraweeView overlay = details.findViewById(R.id.sticker_details_expanded_sticker);
        assertEquals(3, stickers.getAdapter().getItemCount());
        // The overlay starts hidden. Tapping a sticker shows it and dims the grid to 0.2 alpha,
        // and tapping the overlay restores both.
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        ((StickerViewHolder) stickers.findViewHolderForAdapterPosition(1)).preview.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0.2f, stickers.getAlpha(), 0);
        android.net.Uri uri = StickerPackUtils.getStickerAssetUri("3", "2.webp");
        assertTrue(overlay.getController().isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(uri).build()));
        // The bytes read through the content resolver for this URI must equal the raw asset's
        // bytes.
        try (InputStream served = app.getContentResolver().openInputStream(uri); InputStream asset = app.getAssets().open("3/2.webp")) {
            assertTrue(java.util.Arrays.equals(asset.readAllBytes(), served.readAllBytes()));
        }

        overlay.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1f, stickers.getAlpha(), 0);

        // Up must finish the details screen.
        details.onSupportNavigateUp();
        assertTrue(details.isFinishing());
    }

    @Test
    public void addSendsEnableIntentAndRowShowsAddedOnResume() {
        // Registers WhatsAppStandIn under WhatsApp's whitelist-check authority, so
        // isStickerPackAdded has a provider to query.
        WhatsAppStandIn whatsApp = Robolectric.setupContentProvider(WhatsAppStandIn.class, "com.whatsapp.provider.sticker_whitelist_check");
        RecyclerView grid = openList();
        // Row 3 is Festivals, whose identifier is 4. The enable intent must carry that identifier,
        // this app's authority and the pack name.
        row(grid, 3).findViewById(R.id.add_button).performClick();
        idle();
        Intent enable = shadowOf(list).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("4", enable.getStringExtra("sticker_pack_id"));
        assertEquals(StickerPackUtils.CONTENT_PROVIDER_AUTHORITY, enable.getStringExtra("sticker_pack_authority"));
        assertEquals("Festivals", enable.getStringExtra("sticker_pack_name"));

        // After WhatsAppStandIn takes the intent, pausing and resuming the list rebinds its rows,
        // and binding asks the provider again. Row 3 then shows Added and is disabled, while row 0
        // still offers Add.
        whatsApp.take(enable);
        listController.pause().resume();
        idle();
        Button added = row(grid, 3).findViewById(R.id.add_button);
        assertEquals("Added", added.getText().toString());
        assertFalse(added.isEnabled());
        Button other = row(grid, 0).findViewById(R.id.add_button);
        assertEquals("Add", other.getText().toString());
        assertTrue(other.isEnabled());
    }

    @Test
    public void clicksAlternateBetweenAdGateAndActingAtOnce() {
        RecyclerView grid = openList();
        idle();
        // Once the looper has run, both ad loads started by opening the list have failed, as these
        // log lines show. The gated click below therefore has no ad to wait for.
        assertTrue(logged("Facebook Interstitial ad failed to load"));
        assertTrue(logged("no ads"));

        // Even click: nothing loaded, so the action waits for StartApp's "not displayed".
        row(grid, 0).findViewById(R.id.add_button).performClick();
        // No intent has started yet. The add for Greetings, identifier 1 at row 0, starts only
        // after the looper runs.
        assertNull(shadowOf(list).getNextStartedActivity());
        idle();
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("sticker_pack_id"));

        // Odd click: acts at once and starts a new AdMob load, whose failure cascades again.
        ShadowLog.clear();
        // The log was cleared, so the checks below see only lines from the load this click starts.
        // Row 5 is Daily.
        row(grid, 5).performClick();
        assertEquals("Daily", ((StickerPack) shadowOf(list).getNextStartedActivity().getParcelableExtra("sticker_pack")).name);
        // The new load fails only when the looper runs, so its failure line is absent here and
        // present after idle.
        assertFalse(logged("Facebook Interstitial ad failed to load"));
        idle();
        assertTrue(logged("Facebook Interstitial ad failed to load"));
    }
}
