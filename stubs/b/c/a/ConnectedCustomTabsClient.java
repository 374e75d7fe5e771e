package b.c.a;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in for the Custom Tabs client that androidx.browser makes for a connection
 * (CustomTabsServiceConnection) when its service connects.
 */
public class ConnectedCustomTabsClient extends CustomTabsClient {
    public final CustomTabsServiceConnection connection;

    public ConnectedCustomTabsClient(CustomTabsServiceConnection connection, ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
        this.connection = connection;
    }
}
