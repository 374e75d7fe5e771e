/*
 * Reloads the manager's interstitial with the shared request whenever a shown interstitial is
 * closed, so another one is ready for the next showing.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public class AdLoadListener extends AdListener {
    public final AdManager manager;

    public AdLoadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.interstitialAd.loadAd(manager.adRequest);
    }
}
