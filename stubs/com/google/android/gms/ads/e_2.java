package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: a load error. */
public class e_2 extends a_2 {

    public e_2(String message) {
        super(message);
    }
}
