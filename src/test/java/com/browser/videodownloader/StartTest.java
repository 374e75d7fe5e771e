/*
 * Checks that the splash screen starts MainActivity only after DELAY_MS and finishes itself. It
 * then builds MainActivity from that very intent and checks that the video sites list is shown.
 */
package com.browser.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainActivityAfterItsDelayAndFinishes() {
        DynamicLoaderFactory.setFallbackMode(true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // peek leaves the queue untouched, so the later get still sees the start if one happens.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // The clock moves exactly the splash delay, so the start must be due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent, so any extras it carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(main.findViewById(R.id.rvVideoSites).isShown());
    }
}
