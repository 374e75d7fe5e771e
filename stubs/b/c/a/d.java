package b.c.a;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Stand-in, under the name the ad SDK's code uses: the Custom Tabs client made for a connection
 * (b.c.a.e) when its service connects.
 */
public class d extends c_2 {
    public final e connection;

    public d(e connection, ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
        this.connection = connection;
    }
}
