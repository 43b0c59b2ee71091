package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK, which no registry here serves: told when an ad closes. */
public interface OnAdClosed {
    void onAdClosed();
}
