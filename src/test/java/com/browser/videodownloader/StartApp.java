/*
 * A runner more than a check: starts from the package's launch activity, waits out the splash
 * delay, starts whatever activity the splash started, and prints the visible TextViews of its
 * window, using the hint in parentheses where the text is empty.
 */
package com.browser.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, and prints what the main screen shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The Audience Network SDK can't load its dex on a JVM; this keeps it from reporting that.
        DynamicLoaderFactory.setFallbackMode(true);
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, which is expected to be the
        // splash screen.
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Advancing the clock by the splash delay lets its delayed start of the next activity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
        // Takes the intent the splash started and builds that activity from it, as the system
        // would.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println(main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component; asSubclass throws if it is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static void print(View view) {
        // A view that is not shown hides its whole subtree, so it is skipped along with its
        // children.
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, which shows as "(null)" when there is
            // no hint.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
