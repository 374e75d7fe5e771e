/*
 * Runs the single main screen. onCreate wires up the address bar, home grid, browser, downloads
 * text and fragment container, then starts the ads and asks for storage access. The four views
 * share one area, and show() keeps exactly one of them visible. The static methods take the
 * activity as an argument so listener classes in other packages can switch screens and reach
 * private fields. Pressing go in the bar loads the address through BrowserManager, which also
 * records history. Back first closes a screen registered through setReloadable and otherwise asks
 * before finishing.
 */
package com.browser.videodownloader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.FacebookAds;
import app.ads.PermissionRequest;
import app.browser.BrowserManager;
import app.browser.ui.BottomNavListener;
import app.browser.ui.ConfirmDialogListener;
import app.browser.ui.NoOpDialogListener;
import app.browser.ui.SearchTextWatcher;
import app.browser.ui.SettingsFragment;
import app.browser.ui.VideoSitesAdapter;
import app.downloads.DownloadItem;
import app.downloads.DownloadList;
import app.history.HistoryFragment;

import b.q.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: address bar, the home tiles, the browser, the downloads list and a container
 * for the History and Settings screens, switched by the bottom navigation.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * A screen shown in the container over the browser; back closes it through reload().
     */
    public interface Reloadable {
        void reload();
    }

    /**
     * The tests reach both banners and interstitials through these two public fields.
     */
    public AdManager adManager;
    public FacebookAds facebookAds;
    private EditText searchBar;
    private View clearButton;
    private RecyclerView home;
    private WebView browser;
    private TextView downloads;
    private View container;
    private BrowserManager browserManager;
    /**
     * Set by a screen shown in the container and cleared after one back press uses it.
     */
    private Reloadable reloadable;
    /**
     * onRequestPermissionsResult forwards to this with no null check, so it must be set before any
     * result arrives.
     */
    private PermissionRequest permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        searchBar = findViewById(R.id.et_search_bar);
        clearButton = findViewById(R.id.btn_clear_search);
        home = findViewById(R.id.rvVideoSites);
        browser = findViewById(R.id.webView);
        downloads = findViewById(R.id.tvDownloads);
        container = findViewById(R.id.main_container);
        // Needs browser already found, since the manager installs itself as that WebView's client.
        browserManager = new BrowserManager(this, browser);

        // Three columns of site tiles.
        home.setLayoutManager(new GridLayoutManager(this, 3));
        home.setAdapter(new VideoSitesAdapter(this));
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        ((BottomNavigationView) findViewById(R.id.navigation)).setOnNavigationItemSelectedListener(new BottomNavListener(this));

        // Both need main_banner_container, so they come after the layout.
        adManager = new AdManager(this);
        facebookAds = new FacebookAds(this);
        // Asks for write access with request code 1, and the answer comes back through
        // onRequestPermissionsResult.
        new StoragePermission(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
    }

    public static void showHome(MainActivity activity) {
        activity.show(activity.home);
    }

    public static void showDownloads(MainActivity activity) {
        // Rebuilt from DownloadList on every call, so the text follows the saved list. Items named
        // a and b show as "a" and "b" on two lines, and an empty list shows no_downloads.
        List<String> names = new ArrayList<>();
        for (DownloadItem item : DownloadList.load(activity).downloads)
            names.add(item.name);
        activity.downloads.setText(names.isEmpty() ? activity.getString(R.string.no_downloads) : TextUtils.join("\n", names));
        activity.show(activity.downloads);
    }

    public static void showHistory(MainActivity activity) {
        activity.open(new HistoryFragment());
    }

    public static View getClearButton(MainActivity activity) {
        return activity.clearButton;
    }

    public static void onDialogConfirmed(MainActivity activity) {
        activity.finish();
    }

    public void showBrowser() {
        show(browser);
    }

    public void openWhatsapp() {
        // The package manager returns null when the package has no launchable activity, so a toast
        // is shown instead.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent != null)
            startActivity(intent);
        else
            Toast.makeText(this, R.string.whatsapp_missing, Toast.LENGTH_SHORT).show();
    }

    public BrowserManager getBrowserManager() {
        return browserManager;
    }

    public void setReloadable(Reloadable reloadable) {
        this.reloadable = reloadable;
    }

    public void setPermissionCallback(PermissionRequest permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    private void show(View shown) {
        // The matching view becomes VISIBLE and the other three GONE, and a view not in the array
        // hides all four.
        for (View view : new View[]{home, browser, downloads, container})
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
    }

    private void open(Fragment fragment) {
        // The container is shown before the replace so the fragment lands in a visible view, and
        // commit() applies the replace later, not at once.
        show(container);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        // Only the clear and settings buttons register this listener, so anything but the clear
        // button opens settings.
        if (view == clearButton)
            searchBar.setText("");
        else
            open(new SettingsFragment());
    }

    /**
     * The keyboard's go action loads what was typed, as https when no scheme is given.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves every other editor action to the default handling.
        if (actionId != EditorInfo.IME_ACTION_GO)
            return false;
        String url = searchBar.getText().toString().trim();
        showBrowser();
        browserManager.openUrl(url.contains("://") ? url : "https://" + url);
        AppUtils.hideKeyboard(this, view.getWindowToken());
        return true;
    }

    @Override
    public void onBackPressed() {
        // The visibility check means a reloadable is ignored once another screen has hidden the
        // container.
        if (reloadable != null && container.getVisibility() == View.VISIBLE) {
            reloadable.reload();
            // Cleared so the next back press asks about exiting instead of reloading again.
            reloadable = null;
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.exit_question)
                    .setPositiveButton(R.string.yes, new ConfirmDialogListener(this))
                    .setNegativeButton(R.string.no, new NoOpDialogListener(this))
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Storage for the downloads: granted, the public folder named app_name is made; refused, a
     * toast tells why it is needed; the rationale's button asks again.
     */
    static class StoragePermission extends PermissionRequest implements DialogInterface.OnClickListener {
        /**
         * PermissionRequest supplies the activity field and the requestPermissions call used
         * below.
         */
        StoragePermission(MainActivity activity) {
            super(activity);
        }

        @Override
        public void showRationale() {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.storage_needed)
                    .setPositiveButton(android.R.string.ok, this)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Asks again whatever which is, since the dialog only has the OK button.
            requestPermissions();
        }

        @Override
        public void onGranted() {
            // The result of mkdirs is not checked, so an already existing folder changes nothing.
            Environment.getExternalStoragePublicDirectory(activity.getString(R.string.app_name)).mkdirs();
        }

        @Override
        public void onDenied() {
            Toast.makeText(activity, R.string.storage_needed, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onDeniedPermanently() {
            // A permanent refusal shows the same toast as a single refusal.
            onDenied();
        }
    }
}
