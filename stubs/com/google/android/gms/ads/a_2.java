package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: an ad error with its message. */
public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
