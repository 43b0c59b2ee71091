package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for the Start.io (StartApp) SDK, which no registry here serves: a banner view; offline it stays empty. */
public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
