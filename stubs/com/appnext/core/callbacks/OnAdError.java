package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK, which no registry here serves: told a load error ("No Ads", "Connection Error", ...). */
public interface OnAdError {
    void adError(String error);
}
