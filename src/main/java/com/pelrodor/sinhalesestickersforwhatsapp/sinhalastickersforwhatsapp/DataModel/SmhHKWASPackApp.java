/*
 * Application class that sets up Fresco before any activity draws images. It also offers a
 * connectivity check and reads the three interstitial ad ids from string resources.
 */
package com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp.DataModel;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.pelrodor.sinhalesestickersforwhatsapp.sinhalastickersforwhatsapp.R;

/**
 * Starts Fresco (Java memory, no native code) and holds the interstitial ad ids.
 */
public class SmhHKWASPackApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any drawee view is inflated, which is why this runs
        // in Application.onCreate.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }

    /**
     * A null active network means there is no network at all. A network that exists but is not
     * connected also counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context, ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getAdmobUnitId() {
        return getString(R.string.admob_interstitial_id);
    }

    public String getFacebookPlacementId() {
        return getString(R.string.facebook_interstitial_id);
    }

    public String getAppnextPlacementId() {
        return getString(R.string.appnext_placement_id);
    }
}
