/*
 * Saves the ad-block switch state: each toggle writes the new checked value under the adBlockON
 * string key into the preferences that SettingsFragment passes in.
 */
package app.browser.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.browser.videodownloader.R;

public class AdBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final SharedPreferences preferences;

    public AdBlockSwitchListener(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
        this.fragment = settingsFragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // commit() writes synchronously, and SettingsFragment reads this same key back when it
        // sets up the switch.
        this.preferences.edit().putBoolean(this.fragment.getString(R.string.adBlockON), isChecked).commit();
    }
}
