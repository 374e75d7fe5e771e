package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad's callbacks. The
 * stand-in shows no ad, so only a caller of its own calls them.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
