/*
 * Runnable that leaves the splash screen: it starts MainActivity with an explicit intent and then
 * finishes the splash activity, so back does not return to it.
 */
package app.browser.ui;

import android.content.Intent;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
