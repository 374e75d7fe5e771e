/*
 * Base fragment that casts its host activity to MainActivity, giving null while detached.
 */
package app.browser.ui;

import androidx.fragment.app.Fragment;

import com.browser.videodownloader.MainActivity;

public class HostedFragment extends Fragment {
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
