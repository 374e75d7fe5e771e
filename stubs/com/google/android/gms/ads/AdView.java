package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an empty banner view,
 * taking no room, that fetches nothing and keeps what it is given.
 */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public final List<AdRequest> loads = new ArrayList<>();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Records the request even with no size or unit id set, where the SDK's AdView throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        loads.add(request);
    }
}
