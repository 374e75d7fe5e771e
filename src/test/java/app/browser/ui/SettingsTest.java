/*
 * Robolectric tests for the settings screen opened by the main screen's settings button. They
 * cover three switches that default on and persist, links to the market or the web store, the
 * privacy page, a share sheet, and the screen's own back button. Before each test the permission
 * request is drained, activity resolution is enforced and the web store link gets a handler. A
 * link the test does not register therefore cannot start.
 */
package app.browser.ui;

import static com.browser.videodownloader.Screens.idle;
import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Switch;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Web store page for this app's package: rate falls back to it and share appends it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.browser.videodownloader";
    private MainActivity activity;
    private SettingsFragment settings;

    @Before
    public void openSettings() {
        activity = startMain();
        shadowOf(activity).getNextStartedActivity(); // the storage permission's request
        // Only activities that resolve can be started, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)));
        reopen();
    }

    private void reopen() {
        activity.findViewById(R.id.btn_settings).performClick();
        idle();
        // Read after idle() because the fragment replace is committed later.
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void handle(Intent intent) {
        // A resolver entry with an arbitrary package, enough for startActivity to find a handler
        // for the intent.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    private Switch toggle(int id) {
        return settings.rootView.findViewById(id);
    }

    private Intent click(int id) {
        settings.rootView.findViewById(id).performClick();
        // Returns the intent the click started, or null when none started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesStartOnAndKeepWhatIsSetWhenReopened() {
        assertTrue(toggle(R.id.vibrateSwitch).isChecked());
        assertTrue(toggle(R.id.soundSwitch).isChecked());
        assertTrue(toggle(R.id.adBlockerSwitch).isChecked());
        toggle(R.id.vibrateSwitch).setChecked(false);
        // Sound is left on to check that each switch is saved on its own.
        toggle(R.id.adBlockerSwitch).setChecked(false);

        // Back closes settings, so reopen() builds a new fragment that must read the saved values.
        activity.onBackPressed();
        idle();
        reopen();
        assertFalse(toggle(R.id.vibrateSwitch).isChecked());
        assertTrue(toggle(R.id.soundSwitch).isChecked());
        assertFalse(toggle(R.id.adBlockerSwitch).isChecked());
        // The vibrate switch is stored under vibrateON in the settings preferences.
        assertFalse(activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("vibrateON", true));
    }

    @Test
    public void rateAndMoreAppsOpenTheMarketWhenItIsThere() {
        // With a market handler registered, both buttons prefer the market link.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.browser.videodownloader")));
        assertEquals("market://details?id=com.browser.videodownloader", click(R.id.rateApp).getDataString());
        assertEquals("market://details?id=com.browser.videodownloader", click(R.id.moreApp).getDataString());
    }

    @Test
    public void rateOpensTheWebStoreWithoutAMarket() {
        // Only the web store resolves here, so rate uses it.
        assertEquals(STORE, click(R.id.rateApp).getDataString());
    }

    @Test
    public void privacyPolicyOpensItsLink() {
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
        assertEquals(activity.getString(R.string.privacy_policy_link), click(R.id.privacyPolicy).getDataString());
    }

    @Test
    public void shareSendsTheMessageAndStoreLinkAsText() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        handle(share);
        Intent sent = click(R.id.shareApp);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The text is the share message, a newline, then the store link.
        assertEquals(activity.getString(R.string.share_msg) + "\n" + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backButtonClosesSettingsAndShowsTheBrowser() {
        settings.rootView.findViewById(R.id.btn_settings_back).performClick();
        idle();
        // The fragment is removed, not just hidden, and the browser view comes back.
        assertFalse(settings.isAdded());
        assertTrue(activity.findViewById(R.id.webView).isShown());
    }
}
