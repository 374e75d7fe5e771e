package c.c.b.a.e.a;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the ad SDK's ping queue: the urls a that the pinger b pre-loads, and the activity c
 * that bound the service.
 */
public class Rd {
    public final List<String> a;
    public final At b;
    public final Context c;

    public Rd(List<String> a, At b, Context c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
