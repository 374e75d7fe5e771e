/*
 * Shared helpers for the screen tests: one starts MainActivity directly through its whole
 * lifecycle, and the other drains the main looper.
 */
package com.browser.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import org.robolectric.Robolectric;

/**
 * Starts MainActivity as SplashNavigator does, with the Audience Network SDK kept from loading its
 * dex and from reporting that to its maker.
 */
public final class Screens {
    public static MainActivity startMain() {
        DynamicLoaderFactory.setFallbackMode(true);
        // setup runs the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs what is queued on the main looper, the next frame's layout included.
     */
    public static void idle() {
        // Moves the clock 50 ms ahead as well as running what is due, so work posted with a short
        // delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
