/*
 * Sets up AdMob ads for the main screen. One request is built once and reused for every load. A
 * banner is added to the main activity's banner container and loaded. An interstitial is then
 * loaded and wired to AdLoadListener, which loads it again after each close.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import c.c.b.a.e.a.zs;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public AdView bannerView;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public Context context;

    public AdManager(Context context) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adRequest = requestBuilder.build();
        this.context = context;

        zs.a().a(this.context, "ADMOB_APP_ID", null);

        bannerView = new AdView(this.context);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId("ADMOB_BANNER_UNIT_ID");

        // The context must be a MainActivity whose layout already holds main_banner_container; any
        // other context fails this cast.
        LinearLayout adContainer = (LinearLayout) ((MainActivity) this.context).findViewById(R.id.main_banner_container);
        adContainer.addView(bannerView);

        bannerView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_UNIT_ID");
        interstitialAd.loadAd(adRequest);
        // AdLoadListener only acts on close, so setting it after the first load call loses nothing
        // for that load.
        interstitialAd.setAdListener(new AdLoadListener(this));
    }
}
