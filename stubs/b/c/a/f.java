package b.c.a;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in, under the name the ad SDK's code uses: a Custom Tabs session: the service, and the
 * callback that the service knows the session by.
 */
public class f {
    public final ICustomTabsService service;
    public final ICustomTabsCallback callback;

    public f(ICustomTabsService service, ICustomTabsCallback callback) {
        this.service = service;
        this.callback = callback;
    }
}
