/*
 * Shows the splash layout and schedules SplashNavigator to run on the main thread after the delay.
 * Nothing else happens on this screen.
 */
package com.browser.videodownloader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.browser.ui.SplashNavigator;

public class SplashActivity extends Activity {
    /**
     * How long the splash screen stays before SplashNavigator opens MainActivity.
     */
    public static final long DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Posting to the main looper keeps the navigation on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), DELAY_MS);
    }
}
