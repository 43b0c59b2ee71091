package com.startapp.sdk.adsbase;

/** Stand-in for the Start.io (StartApp) SDK, which no registry here serves: an ad. */
public class Ad {
}
