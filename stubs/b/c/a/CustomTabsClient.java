package b.c.a;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for androidx.browser's CustomTabsClient, which only that library may construct: warms
 * the service up and opens sessions on it.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public boolean warmup(long flags) {
        try {
            return service.warmup(flags);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * A new session, or null when the service refuses one. The browser knows a session by its
     * callback's binder, so a caller without a callback gets one that hears nothing.
     */
    public CustomTabsSession newSession(ICustomTabsCallback callback) {
        // androidx's newSession takes a CustomTabsCallback and wraps it in its own callback stub;
        // this one takes the raw ICustomTabsCallback.
        ICustomTabsCallback sessionCallback = callback != null ? callback : new SilentCallback();
        try {
            return service.newSession(sessionCallback) ? new CustomTabsSession(service, sessionCallback) : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    static class SilentCallback extends ICustomTabsCallback.Stub {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }

        @Override
        public void extraCallback(String callbackName, Bundle args) {
        }

        @Override
        public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
            return null;
        }

        @Override
        public void onMessageChannelReady(Bundle extras) {
        }

        @Override
        public void onPostMessage(String message, Bundle extras) {
        }

        @Override
        public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
        }
    }
}
