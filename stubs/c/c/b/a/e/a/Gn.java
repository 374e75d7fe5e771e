package c.c.b.a.e.a;

import android.content.ComponentName;

import b.c.a.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's Custom Tabs connection: it keeps its pinger weakly, so a bound
 * service does not keep the pinger alive.
 */
public class Gn extends CustomTabsServiceConnection {
    public final WeakReference<Hn> pinger;

    public Gn(Hn pinger) {
        this.pinger = new WeakReference<>(pinger);
    }

    /**
     * The browser went away: its client and session are of no more use.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        At pinger = (At) this.pinger.get();
        if (pinger != null) {
            pinger.client = null;
            pinger.session = null;
        }
    }
}
