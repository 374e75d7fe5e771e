/*
 * Robolectric tests for the two ad stacks MainActivity builds in onCreate: banner placement and
 * first loads, then reloading each interstitial after it closes. Each test gets a fresh activity
 * from startMain, because JUnit creates a new instance of the class for every test method.
 */
package app.ads;

import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import c.c.b.a.e.a.zs;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final MainActivity activity = startMain();

    @Test
    public void bothBannersStandInTheContainerAndBothInterstitialsLoad() {
        AdManager google = activity.adManager;
        FacebookAds facebook = activity.facebookAds;
        LinearLayout container = activity.findViewById(R.id.main_banner_container);
        // AdManager's banner must be added before FacebookAds' banner, as children 0 and 1.
        assertEquals(2, container.getChildCount());
        assertSame(google.bannerView, container.getChildAt(0));
        assertSame(facebook.bannerView, container.getChildAt(1));

        assertEquals("ADMOB_APP_ID", zs.a().appId);
        assertSame(AdSize.BANNER, google.bannerView.adSize);
        assertEquals("ADMOB_BANNER_UNIT_ID", google.bannerView.adUnitId);
        // Exactly one load each, with the same request object the manager keeps.
        assertEquals(List.of(google.adRequest), google.bannerView.loads);
        assertEquals("ADMOB_INTERSTITIAL_UNIT_ID", google.interstitialAd.adUnitId);
        assertEquals(List.of(google.adRequest), google.interstitialAd.loads);
    }

    @Test
    public void googleInterstitialLoadsAgainWithTheSameRequestOnceClosed() {
        AdManager google = activity.adManager;
        google.interstitialAd.adListener.onAdClosed();
        // Closing triggers a second load with that very same request, not a new one.
        assertEquals(List.of(google.adRequest, google.adRequest), google.interstitialAd.loads);
    }

    @Test
    public void audienceNetworkInterstitialLoadsAgainOnceDismissed() throws Exception {
        FacebookAds facebook = activity.facebookAds;
        // Under Robolectric the SDK runs its fallback, which keeps each ad's listener in a map.
        Field listeners = Class.forName("com.facebook.ads.internal.dynamicloading.DynamicLoaderFallback").getDeclaredField("sApiProxyToAdListenersMap");
        listeners.setAccessible(true);
        // Picks the listener whose owner is this activity's FacebookAds, since the map may hold
        // listeners of other ads.
        InterstitialListener registered = null;
        for (Object listener : ((Map<?, ?>) listeners.get(null)).values())
            if (listener instanceof InterstitialListener && ((InterstitialListener) listener).owner == facebook)
                registered = (InterstitialListener) listener;
        assertTrue(registered != null);

        int[] loads = {0};
        // Replaced after the listener was registered. One counted load therefore proves the
        // listener reloads whatever interstitialAd holds at dismissal, not the ad it was created
        // with.
        facebook.interstitialAd = new InterstitialAd(activity, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID") {
            @Override
            public void loadAd() {
                loads[0]++;
            }
        };
        registered.onInterstitialDismissed(facebook.interstitialAd);
        assertEquals(1, loads[0]);
    }
}
