/*
 * Saves the vibrate switch state: each toggle writes the new checked value under the vibrateON
 * string key into the preferences that SettingsFragment passes in.
 */
package app.browser.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.browser.videodownloader.R;

public class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final SharedPreferences preferences;

    public VibrateSwitchListener(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
        this.fragment = settingsFragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // commit() writes synchronously, and SettingsFragment reads this same key back when it
        // sets up the switch.
        this.preferences.edit().putBoolean(this.fragment.getString(R.string.vibrateON), isChecked).commit();
    }
}
