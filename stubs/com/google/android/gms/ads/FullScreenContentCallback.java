package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK, which no registry here serves: callbacks of a full-screen ad (dismissed, failed to show, shown). */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
