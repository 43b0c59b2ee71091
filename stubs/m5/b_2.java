package m5;

import com.google.android.gms.ads.e_2;

/** Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: the interstitial load callback (failed, loaded). */
public abstract class b_2 {
    public void a(e_2 loadAdError) {
    }

    public void b(a_2 interstitialAd) {
    }
}
