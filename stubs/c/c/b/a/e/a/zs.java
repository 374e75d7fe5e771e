package c.c.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's initializer, which no registry here serves: it keeps
 * the app id it is given and contacts nothing.
 */
public class zs {
    private static final zs instance = new zs();

    public String appId;

    public static zs a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
