/*
 * Robolectric tests that drive MainActivity through its views: bottom navigation, the home tiles,
 * the clear button, typed addresses with history, and the exit dialog. The helpers look views up
 * by id, tap navigation items by setting the selected id so the listener fires, and click tiles
 * through their view holders. Each test starts from a fresh main screen.
 */
package app.browser.ui;

import static com.browser.videodownloader.Screens.idle;
import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryDatabase;
import app.history.HistoryFragment;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final MainActivity activity = startMain();

    private View view(int id) {
        return activity.findViewById(id);
    }

    private EditText searchBar() {
        return (EditText) view(R.id.et_search_bar);
    }

    /**
     * setSelectedItemId notifies the listener like a real tap, and idle() runs before any check
     * since a fragment commit is not applied at once.
     */
    private void tap(int navigationItem) {
        ((BottomNavigationView) view(R.id.navigation)).setSelectedItemId(navigationItem);
        idle();
    }

    private void clickTile(int position) {
        RecyclerView sites = (RecyclerView) view(R.id.rvVideoSites);
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, so a
        // newly added tile needs idle() first.
        sites.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bottomNavigationSwitchesHomeDownloadsAndHistory() {
        // The home grid is what the activity shows at start.
        assertTrue(view(R.id.rvVideoSites).isShown());
        tap(R.id.navigation_downloads);
        assertTrue(view(R.id.tvDownloads).isShown());
        assertFalse(view(R.id.rvVideoSites).isShown());
        tap(R.id.navigation_history);
        assertTrue(view(R.id.main_container).isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HistoryFragment);
        tap(R.id.navigation_home);
        assertTrue(view(R.id.rvVideoSites).isShown());
        // Going home hides the container again, because show() hides every view but one.
        assertFalse(view(R.id.main_container).isShown());
    }

    @Test
    public void whatsappTileOpensWhatsappOnlyWhenInstalled() {
        shadowOf(activity).getNextStartedActivity(); // the storage permission's request
        clickTile(0);
        assertEquals(activity.getString(R.string.whatsapp_missing), ShadowToast.getTextOfLatestToast());
        // Without the package installed, the tile only toasts and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registering a launcher activity for com.whatsapp lets getLaunchIntentForPackage return
        // an intent.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        clickTile(0);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void otherTilePutsItsUrlInTheBarAndLoadsIt() {
        VideoSitesAdapter adapter = (VideoSitesAdapter) ((RecyclerView) view(R.id.rvVideoSites)).getAdapter();
        // Adds a second tile at position 1 after the tile at 0, and its image and colour only need
        // to be valid resources.
        adapter.sites.add(adapter.new SiteItem(R.drawable.whatsapp, R.color.vine, "Video", "https://video.example/"));
        adapter.notifyDataSetChanged();
        idle();
        clickTile(1);
        assertEquals("https://video.example/", searchBar().getText().toString());
        assertEquals("https://video.example/", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        assertTrue(view(R.id.webView).isShown());
    }

    @Test
    public void clearButtonShowsOnlyForNonBlankTextAndEmptiesTheBar() {
        View clear = view(R.id.btn_clear_search);
        // Only blanks count as empty, so three spaces keep the button hidden.
        searchBar().setText("   ");
        assertEquals(View.GONE, clear.getVisibility());
        searchBar().setText("video");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", searchBar().getText().toString());
        // Emptying the bar through the button runs the text watcher too, which hides the button
        // again.
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void typedAddressLoadsInTheBrowserAndIsRecordedOnceFinished() {
        WebView webView = (WebView) view(R.id.webView);
        // Makes the shadow WebView call the client's page callbacks on each load, so
        // onPageFinished runs and a history row is written.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        searchBar().setText("video.example/clip");
        searchBar().onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertEquals("https://video.example/clip", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.isShown());

        // A second helper on the same history.db file sees the row written through the activity's
        // helper.
        Cursor visits = new HistoryDatabase(activity).db.query("visited_pages", new String[]{"link", "time"}, null, null, null, null, null);
        assertTrue(visits.moveToFirst());
        assertEquals("https://video.example/clip", visits.getString(0));
        assertTrue(visits.getLong(1) > 0);
        // A count of one shows the load was recorded once and nothing earlier was stored.
        assertEquals(1, visits.getCount());
    }

    @Test
    public void addressWithSchemeIsLoadedAsTyped() {
        searchBar().setText("http://video.example/");
        searchBar().onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://video.example/", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Yes finishes the activity, which isFinishing reports once the click has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
