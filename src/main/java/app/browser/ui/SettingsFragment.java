/*
 * Builds the settings screen once and then reuses it. onCreateView inflates the layout, registers
 * the fragment as MainActivity's Reloadable, and loads three switches from the private "settings"
 * preferences, giving each its own listener that writes changes back. Taps on links are routed
 * through onClick. Store links try the market scheme first and fall back to the web page; reload()
 * shows the browser's current window again and removes this fragment.
 */
package app.browser.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;

public class SettingsFragment extends HostedFragment implements MainActivity.Reloadable, View.OnClickListener {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The retained instance keeps rootView across configuration changes, so the null check
        // below skips rebuilding.
        setRetainInstance(true);
        // Later calls return the cached view without re-reading preferences or registering with
        // MainActivity again.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.settings, viewGroup, false);
            getMainActivity().setReloadable(this);
            // The "settings" file is the same one the switch listeners write to.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
            ((ImageView) this.rootView.findViewById(R.id.btn_settings_back)).setOnClickListener(this);
            Switch vibrateSwitch = (Switch) this.rootView.findViewById(R.id.vibrateSwitch);
            // A switch is on when its key has never been written. setChecked runs before the
            // listener is attached, so loading the value does not write it back.
            vibrateSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.vibrateON), true));
            vibrateSwitch.setOnCheckedChangeListener(new VibrateSwitchListener(this, sharedPreferences));
            Switch soundSwitch = (Switch) this.rootView.findViewById(R.id.soundSwitch);
            soundSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.soundON), true));
            soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this, sharedPreferences));
            Switch adBlockSwitch = (Switch) this.rootView.findViewById(R.id.adBlockerSwitch);
            adBlockSwitch.setChecked(sharedPreferences.getBoolean(getString(R.string.adBlockON), true));
            adBlockSwitch.setOnCheckedChangeListener(new AdBlockSwitchListener(this, sharedPreferences));
            ((TextView) this.rootView.findViewById(R.id.rateApp)).setOnClickListener(this);
            ((TextView) this.rootView.findViewById(R.id.shareApp)).setOnClickListener(this);
            ((TextView) this.rootView.findViewById(R.id.moreApp)).setOnClickListener(this);
            ((TextView) this.rootView.findViewById(R.id.privacyPolicy)).setOnClickListener(this);
        }
        return this.rootView;
    }

    @Override
    public void reload() {
        // Shows the browser's current window again before the transaction removes this fragment.
        getMainActivity().getBrowserManager().showCurrentWindow();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.remove(this);
        // commit() only schedules the removal, so the fragment is still attached when reload
        // returns.
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreApp:
            // Rate and More share one handler, and both open this app's own store page.
            case R.id.rateApp:
                try {
                    startActivity(storePageIntent("market://details"));
                    return;
                } catch (ActivityNotFoundException unused) {
                    startActivity(storePageIntent("https://play.google.com/store/apps/details"));
                    return;
                }
            case R.id.privacyPolicy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))));
                return;
            case R.id.shareApp:
                String message = getString(R.string.share_msg);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Uses a fixed package id, unlike storePageIntent(), which takes the package name at
                // runtime.
                intent.putExtra(Intent.EXTRA_TEXT, message + "\nhttps://play.google.com/store/apps/details?id=com.browser.videodownloader");
                intent.setType("text/plain");
                startActivity(intent);
            // Share falls through to here; unknown ids also return without doing anything.
            default:
                return;
            case R.id.btn_settings_back:
                // Back is handed to the activity rather than removing the fragment directly.
                getActivity().onBackPressed();
                return;
        }
    }

    public final Intent storePageIntent(String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", address, getActivity().getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
}
