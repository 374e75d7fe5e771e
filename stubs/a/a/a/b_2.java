package a.a.a;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

/**
 * Stand-in, under the name the ad SDK's code uses, for the Custom Tabs service: its proxy a_3
 * hands each call on to androidx.browser's ICustomTabsService.
 */
public interface b_2 {
    boolean a(long flags) throws RemoteException;

    boolean a(ICustomTabsCallback callback) throws RemoteException;

    boolean a(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    class a_2 {
        /**
         * The service behind the binder that a browser handed to onServiceConnected.
         */
        public static b_2 a(IBinder binder) {
            return new a_3(ICustomTabsService.Stub.asInterface(binder));
        }

        public static class a_3 implements b_2 {
            private final ICustomTabsService service;

            a_3(ICustomTabsService service) {
                this.service = service;
            }

            /**
             * Warms the browser up.
             */
            @Override
            public boolean a(long flags) throws RemoteException {
                return service.warmup(flags);
            }

            /**
             * Opens a session known by the callback's binder.
             */
            @Override
            public boolean a(ICustomTabsCallback callback) throws RemoteException {
                return service.newSession(callback);
            }

            /**
             * Asks the browser to pre-load url for the session of callback.
             */
            @Override
            public boolean a(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                return service.mayLaunchUrl(callback, url, extras, otherLikelyBundles);
            }
        }
    }
}
