/*
 * Holds only the service and callback; androidx's CustomTabsSession also offers mayLaunchUrl and
 * other calls.
 */
package b.c.a;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for androidx.browser's CustomTabsSession, which keeps these private: the service, and
 * the callback that the service knows the session by.
 */
public class CustomTabsSession {
    public final ICustomTabsService service;
    public final ICustomTabsCallback callback;

    public CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback) {
        this.service = service;
        this.callback = callback;
    }
}
