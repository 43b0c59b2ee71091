package m5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c5.d_2;
import c5.h_2;
import com.google.android.gms.ads.e_2;

/**
 * Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: an interstitial. Offline, every load reports no fill on the main looper, so no instance is
 * ever handed out.
 */
public abstract class a_2 {

    public static void a(Context context, String adUnitId, d_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new e_2("No fill.")));
    }

    public abstract void b(h_2 callback);

    public abstract void d(Activity activity);
}
