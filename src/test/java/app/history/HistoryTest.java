/*
 * Drives HistoryFragment inside MainActivity. The tests insert rows straight into the
 * visited_pages table, start the activity and switch to the history tab. They then check the
 * newest-first order by the time column, the title search and its cancel button, the row popup
 * menu (open, copy, delete), clearing, the no-history panel and back navigation. The helpers read
 * the fragment's own fields (entries, historyList, searchText, root, database) and drive its views
 * through Robolectric shadows.
 */
package app.history;

import static com.browser.videodownloader.Screens.idle;
import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Set by open() and used by every helper after it.
     */
    private MainActivity activity;
    private HistoryFragment history;

    /**
     * Takes flat triples of title, link and time, with time parsed as a long, so the number of
     * arguments must be a multiple of three or the loop indexes past the end. The rows go in
     * before the activity starts, so the fragment finds them on its first load.
     */
    private void open(String... titleLinkTime) {
        HistoryDatabase database = new HistoryDatabase(RuntimeEnvironment.getApplication());
        for (int i = 0; i < titleLinkTime.length; i += 3) {
            ContentValues visit = new ContentValues();
            visit.put("title", titleLinkTime[i]);
            visit.put("link", titleLinkTime[i + 1]);
            visit.put("time", Long.parseLong(titleLinkTime[i + 2]));
            database.db.insert("visited_pages", null, visit);
        }
        activity = startMain();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        idle();
        // The history tab's fragment is expected in main_container after the switch; the cast
        // fails if another fragment is there.
        history = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void openThree() {
        // The times are 1, 3 and 2, so insertion order differs from newest-first order, which is
        // Dogs (3), More cats (2), Cats (1).
        open("Cats", "https://a.example/cats", "1", "Dogs", "https://a.example/dogs", "3", "More cats", "https://a.example/cats2", "2");
    }

    /**
     * Also asserts that the adapter's row count matches the fragment's entries, so the list on
     * screen and the data agree.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (HistoryEntry entry : history.entries)
            titles.add(entry.title);
        assertEquals(titles.size(), history.historyList.getAdapter().getItemCount());
        return titles;
    }

    private View view(int id) {
        return history.root.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out; the idle in
     * open() runs the layout, and the few rows used here all fit.
     */
    private View row(int position) {
        return ((RecyclerView) view(R.id.rvHistoryList)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the row's menu button, takes the ListView of the newest popup window and clicks the
     * entry at the given index; the tests use 0 to open, 1 to copy and 2 to delete.
     */
    private void menu(int position, int item) {
        row(position).findViewById(R.id.row_history_menu).performClick();
        idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, item, 0);
        idle();
    }

    /**
     * The last URL that Robolectric's shadow saw loaded into the activity's WebView.
     */
    private String loadedUrl() {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void listsVisitsNewestFirstAndATapOpensTheRow() {
        openThree();
        assertEquals(List.of("Dogs", "More cats", "Cats"), titles());
        assertEquals(View.VISIBLE, view(R.id.llShowHistory).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.llNoHistory).getVisibility());

        // Row 1 in newest-first order is "More cats", so its link cats2 is loaded and the browser
        // is shown.
        row(1).performClick();
        assertEquals("https://a.example/cats2", loadedUrl());
        assertTrue(activity.findViewById(R.id.webView).isShown());
    }

    @Test
    public void searchFiltersTitlesAndCancelRestoresAll() {
        openThree();
        shadowOf(activity).setCurrentFocus(history.searchText); // Robolectric does not track focus
        // "cats" must match both "More cats" and "Cats", so the filter ignores case.
        history.searchText.setText("cats");
        view(R.id.historySearchIcon).performClick();
        assertEquals(List.of("More cats", "Cats"), titles());
        assertEquals(View.VISIBLE, view(R.id.history_search_cancel).getVisibility());

        history.searchText.setText("birds");
        // The keyboard's search action runs the same filter; "birds" matches nothing, leaving an
        // empty list.
        history.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of(), titles());

        // Cancel empties the text, hides itself and restores every row.
        view(R.id.history_search_cancel).performClick();
        assertEquals("", history.searchText.getText().toString());
        assertEquals(View.GONE, view(R.id.history_search_cancel).getVisibility());
        assertEquals(List.of("Dogs", "More cats", "Cats"), titles());
    }

    @Test
    public void rowMenuOpensCopiesAndDeletesEveryVisitOfTheLink() {
        // Both Cats visits share one link; newest first gives Cats again (3), Dogs (2), Cats (1),
        // so row 1 is Dogs.
        open("Cats", "https://a.example/cats", "1", "Dogs", "https://a.example/dogs", "2", "Cats again", "https://a.example/cats", "3");
        menu(1, 0);
        assertEquals("https://a.example/dogs", loadedUrl());

        // Row 0 is "Cats again"; copying puts its link on the clipboard and shows copy_msg.
        menu(0, 1);
        assertEquals(activity.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://a.example/cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(0, 2);
        assertEquals(List.of("Dogs", "Cats"), titles());
        // Both visits of the cats link are gone from the table, leaving only the Dogs row.
        assertEquals(1, history.database.db.query("visited_pages", null, null, null, null, null, null).getCount());
        assertEquals(View.VISIBLE, view(R.id.llShowHistory).getVisibility());
    }

    @Test
    public void deletingTheLastRowShowsTheNoHistoryPanel() {
        open("Cats", "https://a.example/cats", "1");
        // Deleting the only row switches to the no-history panel.
        menu(0, 2);
        assertEquals(List.of(), titles());
        assertEquals(View.VISIBLE, view(R.id.llNoHistory).getVisibility());
    }

    @Test
    public void clearDeletesAllAndShowsTheNoHistoryPanel() {
        openThree();
        // Clearing empties the list and the table and also hides the search bar.
        view(R.id.btn_delete_history).performClick();
        assertEquals(List.of(), titles());
        assertEquals(0, history.database.db.query("visited_pages", null, null, null, null, null, null).getCount());
        assertEquals(View.VISIBLE, view(R.id.llNoHistory).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.historySearchBar).getVisibility());
    }

    @Test
    public void emptyHistoryShowsTheNoHistoryPanel() {
        // No arguments, so nothing is inserted.
        open();
        assertEquals(View.VISIBLE, view(R.id.llNoHistory).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.llShowHistory).getVisibility());
    }

    @Test
    public void backClosesHistoryAndShowsTheBrowser() {
        openThree();
        // Back removes the history fragment and shows the WebView again.
        activity.onBackPressed();
        idle();
        assertFalse(history.isAdded());
        assertTrue(activity.findViewById(R.id.webView).isShown());
    }
}
