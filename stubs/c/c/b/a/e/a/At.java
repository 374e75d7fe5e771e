package c.c.b.a.e.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsService;

import b.c.a.CustomTabsClient;
import b.c.a.CustomTabsServiceConnection;
import b.c.a.CustomTabsSession;

import java.util.List;

/**
 * Stand-in for the ad SDK's Custom Tabs pinger: binds a browser's Custom Tabs service through a Gn;
 * once it connects, CustomTabsServiceConnection pre-loads the queued urls over one session and unbinds.
 */
public class At implements Hn {
    /** The client, while connected. */
    public CustomTabsClient client;
    /** The session, once opened. */
    public CustomTabsSession session;
    /** The connection, while bound. */
    public CustomTabsServiceConnection connection;
    /** The queued urls. */
    public Rd queue;

    public boolean bind(Activity activity, String browserPackage, List<String> urls) {
        queue = new Rd(urls, this, activity);
        connection = new Gn(this);
        Intent intent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browserPackage);
        return activity.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
