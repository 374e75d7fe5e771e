package c.c.b.a.e.a;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for the ad SDK's ping queue: the urls that the pinger pre-loads, and the activity
 * that bound the service.
 */
public class Rd {
    public final List<String> urls;
    public final At pinger;
    public final Activity activity;

    public Rd(List<String> urls, At pinger, Activity activity) {
        this.urls = urls;
        this.pinger = pinger;
        this.activity = activity;
    }
}
