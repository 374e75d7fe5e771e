/*
 * Uses a bound custom tabs service to pre-load urls. On connect it wraps the binder in a client
 * and hands it to the At held by this connection. It then warms the service up, asks it to prepare
 * each url in the At's queue, and unbinds. The client, session and connection state lives on the
 * At object and is set and cleared there, so the same At can connect again later. Nothing here
 * runs until the platform calls onServiceConnected after a bind.
 */
package b.c.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import b.q.AppUtils;

import c.c.b.a.e.a.At;
import c.c.b.a.e.a.Gn;
import c.c.b.a.e.a.Hn;
import c.c.b.a.e.a.Rd;

/**
 * Acts on a connected service by pinging every queued url over one session, then unbinding once
 * the list is done.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ConnectedCustomTabsClient client = new ConnectedCustomTabsClient(this, ICustomTabsService.Stub.asInterface(iBinder), componentName);
        // Works only when this instance is a Gn. If get() yields null, the connection is ignored
        // and nothing is pinged or unbound.
        Hn hn = ((Gn) this).pinger.get();
        if (hn != null) {
            At at = (At) hn;
            at.client = client;
            // Warmup is sent once, before any url, with 0 as its flags.
            at.client.warmup(0L);
            Rd rd = at.queue;
            if (rd != null) {
                for (String str : rd.urls) {
                    AppUtils.log("Pinging url: " + str);
                    Uri parse = Uri.parse(str);
                    // Client and session are read from rd.pinger, not from at, so the pings use
                    // at's new client only when the queue points back to that same At.
                    At pinger = rd.pinger;
                    CustomTabsClient tabsClient = pinger.client;
                    if (tabsClient == null) {
                        continue;
                    }
                    // The session is created once and cached in pinger.session. If it stays null,
                    // the url is skipped.
                    if (pinger.session == null) {
                        pinger.session = tabsClient.newSession(null);
                    }
                    CustomTabsSession session = pinger.session;
                    if (session == null) {
                        continue;
                    }
                    // A RemoteException is swallowed per url so that the remaining urls are still
                    // pinged.
                    try {
                        session.service.mayLaunchUrl(session.callback, parse, null, null);
                    } catch (RemoteException ignored) {
                        // a failed ping is skipped silently
                    }
                }
                // Unbinding runs after the loop even when every url was skipped, but only when a
                // queue exists.
                At pinger = rd.pinger;
                Activity activity = rd.activity;
                CustomTabsServiceConnection connection = pinger.connection;
                // Unbinds and clears client, session and connection together. The null check keeps
                // a repeat call from unbinding twice.
                if (connection != null) {
                    activity.unbindService(connection);
                    pinger.client = null;
                    pinger.session = null;
                    pinger.connection = null;
                }
            }
        }
    }
}
