/*
 * Sets up Audience Network ads for the main screen. It initializes the SDK, adds a banner 50 dp
 * tall to the main activity's banner container and loads it. It then creates an interstitial whose
 * listener loads it again each time it is dismissed.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class FacebookAds {
    public Context context;
    public AdView bannerView;
    public InterstitialAd interstitialAd;

    public FacebookAds(Context context) {
        this.context = context;

        AudienceNetworkAds.initialize(this.context);

        bannerView = new AdView(this.context, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // As with the AdMob setup, the context must be a MainActivity that has
        // main_banner_container.
        LinearLayout adContainer = (LinearLayout) ((MainActivity) this.context).findViewById(R.id.main_banner_container);
        adContainer.addView(bannerView);

        bannerView.loadAd();

        interstitialAd = new InterstitialAd(this.context, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Its only action is loading a new interstitial after one is dismissed.
        interstitialAd.setAdListener(new InterstitialListener(this));
        // The listener is attached before the first load, so the callbacks for that load reach it
        // too.
        interstitialAd.loadAd();
    }
}
