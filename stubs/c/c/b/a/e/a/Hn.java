package c.c.b.a.e.a;

/**
 * Stand-in for the ad SDK's pinger type, as a Gn keeps it.
 */
public interface Hn {
}
