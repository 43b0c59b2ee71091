package adhelper;

import android.app.Activity;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Banner;

/**
 * Fills a container with a StartApp banner.
 */
public class BannerAdLoader {

    public static void load(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.addView(new Banner(activity));
    }
}
