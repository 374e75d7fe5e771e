/*
 * Sends bottom navigation taps to MainActivity's static screen switches for home, downloads and
 * history.
 */
package app.browser.ui;

import android.view.MenuItem;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_home) {
            MainActivity.showHome(this.activity);
            return true;
        } else if (itemId == R.id.navigation_downloads) {
            MainActivity.showDownloads(this.activity);
            return true;
        } else if (itemId != R.id.navigation_history) {
            return false;
        } else {
            MainActivity.showHistory(this.activity);
            return true;
        }
    }
}
