/*
 * Runs the At pinger against a fake Custom Tabs service that lives in the test process.
 * Robolectric's bindService shadow hands Browser to the pinger's connection, and Browser records
 * each warmup, newSession and mayLaunchUrl call in calls. After the main looper runs, the tests
 * compare the recorded calls in order and check that the connection was unbound and the pinger's
 * client, session and connection fields were cleared. acceptsSessions chooses whether newSession
 * succeeds.
 */
package b.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import c.c.b.a.e.a.At;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /**
     * Built and set up so that its application's shadow can route bindService to Browser.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared with Browser; only the three methods the pinger is expected to use add to it.
     */
    private final List<String> calls = new ArrayList<>();
    private boolean acceptsSessions = true;
    /**
     * The callback from the latest newSession; mayLaunchUrl compares against it to tell whether a
     * preload went through that session.
     */
    private ICustomTabsCallback session;

    /**
     * Plays the browser's Custom Tabs service, noting each call.
     */
    private class Browser extends ICustomTabsService.Stub {
        @Override
        public boolean warmup(long flags) {
            // The flags become part of the text, so the expected "warmup 0" also pins the flags to
            // 0.
            calls.add("warmup " + flags);
            return true;
        }

        @Override
        public boolean newSession(ICustomTabsCallback callback) {
            calls.add("newSession");
            session = callback;
            // A null callback is refused even when sessions are accepted.
            return acceptsSessions && callback != null;
        }

        @Override
        public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
            // A preload that uses a callback other than the session's gets " outside the session"
            // appended, which makes the expected list fail.
            calls.add("mayLaunchUrl " + url + (callback == session ? "" : " outside the session"));
            return true;
        }

        @Override
        public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) {
            // This and the methods below record nothing, so any call to them leaves calls
            // unchanged.
            return false;
        }

        @Override
        public Bundle extraCommand(String commandName, Bundle args) {
            return null;
        }

        @Override
        public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) {
            return false;
        }

        @Override
        public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri postMessageOrigin) {
            return false;
        }

        @Override
        public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri postMessageOrigin, Bundle extras) {
            return false;
        }

        @Override
        public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) {
            return 0;
        }

        @Override
        public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) {
            return false;
        }

        @Override
        public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) {
            return false;
        }
    }

    /**
     * Binds the browser with two queued urls and checks that the connection was let go whole.
     */
    private void pingTwoUrls() {
        // Any bind whose intent resolves to this component gets Browser; the package must match
        // the one passed to bind below.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName("browser.example", "browser.example.Tabs"), new Browser());
        At pinger = new At();
        // bind returns bindService's result, so this requires the shadow to report a successful
        // bind.
        assertTrue(pinger.bind(activity, "browser.example", List.of("https://a.example/1", "https://a.example/2")));
        // Taken before idling because the pinger sets the field to null once it is done.
        CustomTabsServiceConnection connection = pinger.connection;
        // The shadow delivers the connection on the main looper, so idling runs onServiceConnected
        // and everything queued after it.
        shadowOf(Looper.getMainLooper()).idle();

        // The list holds the connections passed to unbindService; exactly this one means a single
        // unbind.
        assertEquals(List.of(connection), shadowOf(activity.getApplication()).getUnboundServiceConnections());
        assertNull(pinger.client);
        assertNull(pinger.session);
        assertNull(pinger.connection);
    }

    @Test
    public void connectedServiceIsWarmedUpAndPreloadsEachUrlOverOneSession() {
        pingTwoUrls();
        // One warmup and one session, then each URL in queue order over that session.
        assertEquals(List.of("warmup 0", "newSession", "mayLaunchUrl https://a.example/1", "mayLaunchUrl https://a.example/2"), calls);
    }

    @Test
    public void refusedSessionPreloadsNothingAndStillUnbinds() {
        acceptsSessions = false;
        pingTwoUrls();
        // After the refusal a second newSession is asked for, and no URL is preloaded; pingTwoUrls
        // still requires the unbind and the cleared fields.
        assertEquals(List.of("warmup 0", "newSession", "newSession"), calls);
    }
}
