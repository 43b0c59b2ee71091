package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Stand-in for the Start.io (StartApp) SDK, which no registry here serves: an interstitial. Offline, every load fails and, with nothing loaded, every show is not
 * displayed; both are told on the main looper.
 */
public class StartAppAd extends Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        mainHandler.post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean showAd(AdDisplayListener listener) {
        mainHandler.post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
