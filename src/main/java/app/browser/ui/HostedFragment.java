package app.browser.ui;

import b.k.a.g;

import com.browser.videodownloader.MainActivity;

public class HostedFragment extends g {
    /**
     * Only valid while the host is a MainActivity. With any other host, the cast throws.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) f();
    }
}
