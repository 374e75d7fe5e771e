package b.c.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import b.q.O;

import c.c.b.a.e.a.At;
import c.c.b.a.e.a.Gn;
import c.c.b.a.e.a.Hn;
import c.c.b.a.e.a.Rd;

import java.util.List;

/**
 * Acts on a connected service by pinging every queued url over one session, then unbinding once
 * the list is done.
 */
public abstract class e implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        d client = new d(this, a.a.a.b_2.a_2.a(iBinder), componentName);
        // Works only when this instance is a Gn. If get() yields null, the connection is ignored
        // and nothing is pinged or unbound.
        Hn hn = ((Gn) this).a.get();
        if (hn != null) {
            At at = (At) hn;
            at.b_4 = client;
            at.b_4.a(0L);
            Rd rd = at.d;
            if (rd != null) {
                for (String str : (List<String>) rd.a) {
                    String url = String.valueOf(str);
                    O.h(url.length() != 0 ? "Pinging url: ".concat(url) : new String("Pinging url: "));
                    Uri parse = Uri.parse(str);
                    At pinger = rd.b;
                    c_2 tabsClient = pinger.b_4;
                    if (tabsClient == null) {
                        continue;
                    }
                    // The session is created once and cached in pinger.a. If it stays null, the
                    // url is skipped.
                    if (pinger.a == null) {
                        pinger.a = tabsClient.a(null);
                    }
                    f session = pinger.a;
                    if (session == null) {
                        continue;
                    }
                    // A RemoteException is swallowed per url so that the remaining urls are still
                    // pinged.
                    try {
                        ((a.a.a.b_2.a_2.a_3) session.a).a(session.b, parse, null, null);
                    } catch (RemoteException ignored) {
                        // a failed ping is skipped silently
                    }
                }
                At pinger = rd.b;
                Activity activity = (Activity) rd.c;
                e connection = pinger.c;
                // Unbinds and clears client, session and connection together. The null check keeps
                // a repeat call from unbinding twice.
                if (connection != null) {
                    activity.unbindService(connection);
                    pinger.b_4 = null;
                    pinger.a = null;
                    pinger.c = null;
                }
            }
        }
    }
}
