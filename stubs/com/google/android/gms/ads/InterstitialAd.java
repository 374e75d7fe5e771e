package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a full-screen ad that is
 * never shown or fetched, keeping what it is given.
 */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public final List<AdRequest> loads = new ArrayList<>();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Records the request even with no unit id set, where the SDK's InterstitialAd throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        loads.add(request);
    }
}
