package c5;

import com.google.android.gms.ads.a_2;

/** Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: callbacks of a full-screen ad (dismissed, failed to show, shown). */
public abstract class h_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void d() {
    }
}
