package b.c.a;

import android.support.customtabs.ICustomTabsCallback;

import a.a.a.b_2;

/**
 * Stand-in, under the name the ad SDK's code uses: a Custom Tabs session, the service a and the
 * callback b that the service knows the session by.
 */
public class f {
    public final b_2 a;
    public final ICustomTabsCallback b;

    public f(b_2 a, ICustomTabsCallback b) {
        this.a = a;
        this.b = b;
    }
}
