/*
 * Checks DownloadList, the download queue kept in downloads.dat under the app's files folder. The
 * tests cover saving and loading it, peek and removeFirst writing the shorter queue back, and an
 * empty queue when the file is missing or unreadable. They also cover how uniqueFileName cleans,
 * cuts and numbers names, and how MainActivity's downloads tab shows the queue. Most tests save
 * through one DownloadList and read through a fresh load, so what they see came from the file and
 * not from memory. The missing-file test relies on the test starting with no downloads.dat.
 */
package app.downloads;

import static com.browser.videodownloader.Screens.idle;
import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.browser.videodownloader.MainActivity;
import com.browser.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    /**
     * The Robolectric application; its files folder is where data() looks for the saved queue.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the name is set, because every assertion here compares names.
     */
    private static DownloadItem item(String name) {
        DownloadItem item = new DownloadItem();
        item.name = name;
        return item;
    }

    /**
     * Written through a list that is then dropped, so later calls can only find these two items by
     * loading the file.
     */
    private void saveFirstAndSecond() {
        DownloadList list = new DownloadList();
        list.downloads.add(item("first"));
        list.downloads.add(item("second"));
        list.save(context);
    }

    /**
     * Used to see whether anything was written and to plant a file that is not a queue.
     */
    private File data() {
        return new File(context.getFilesDir(), "downloads.dat");
    }

    @Test
    public void queueIsKeptInTheFileThroughPeekAndRemoveFirst() {
        saveFirstAndSecond();

        DownloadList loaded = DownloadList.load(context);
        assertEquals("first", loaded.peek().name);
        // removeFirst takes the context because it must save: the two fresh loads after it see
        // "second" at the head and one item left.
        loaded.removeFirst(context);
        assertEquals("second", DownloadList.load(context).peek().name);
        assertEquals(1, DownloadList.load(context).downloads.size());
    }

    @Test
    public void missingOrUnreadableFileGivesAnEmptyQueueThatWritesNothing() throws IOException {
        DownloadList missing = DownloadList.load(context);
        // With no file, load still returns a list, and peek on it gives null rather than throwing.
        assertNull(missing.peek());
        // Removing from an empty queue must not create the file, as the next assertion requires.
        missing.removeFirst(context);
        assertFalse(data().exists());

        try (FileOutputStream out = new FileOutputStream(data())) {
            out.write("not a queue".getBytes());
        }
        // Bytes that are not a saved queue must load as an empty queue rather than throw.
        assertTrue(DownloadList.load(context).downloads.isEmpty());
    }

    @Test
    public void uniqueFileNameStripsCutsAndFallsBackToVideo() {
        DownloadList list = new DownloadList();
        // Trace: the characters / : ? * are dropped, giving " My clip (1) ", then the ends are
        // trimmed to "My clip (1)"; the extension is never part of the result.
        assertEquals("My clip (1)", list.uniqueFileName(" My clip/: (1)?* ", "mp4"));
        // Nothing is left once ?, * and / are dropped, so the name falls back to "video".
        assertEquals("video", list.uniqueFileName("?*/", "mp4"));
        // A 200-character name is cut to its first 127 characters.
        assertEquals("a".repeat(127), list.uniqueFileName("a".repeat(200), "mp4"));
    }

    @Test
    public void uniqueFileNameSkipsNamesTakenOnDiskAndThenInTheQueue() throws IOException {
        // The public folder named after app_name is where uniqueFileName looks for taken names.
        File folder = Environment.getExternalStoragePublicDirectory(context.getString(R.string.app_name));
        folder.mkdirs();
        new File(folder, "clip.mp4").createNewFile();
        new File(folder, "clip 1.mp4").createNewFile();
        DownloadList list = new DownloadList();
        // "clip.mp4" and "clip 1.mp4" are taken, so numbering appends " n" from 1 upward and stops
        // at 2.
        assertEquals("clip 2", list.uniqueFileName("clip", "mp4"));
        // Only files with the same extension count, so "clip.webm" is free.
        assertEquals("clip", list.uniqueFileName("clip", "webm"));

        // Queued names count as taken even though no file exists: clip 2 and clip 3 are skipped,
        // giving clip 4.
        list.downloads.add(item("clip 2"));
        list.downloads.add(item("clip 3"));
        assertEquals("clip 4", list.uniqueFileName("clip", "mp4"));
        new File(folder, "clip 4.mp4").createNewFile();
        // The folder is checked again on each call, so a file made after the last call moves the
        // answer to 5.
        assertEquals("clip 5", list.uniqueFileName("clip", "mp4"));
    }

    /**
     * Selects the downloads item in the bottom bar and idles so that the fragment change and its
     * layout run, then returns the text of tvDownloads, which must be visible.
     */
    private String downloadsTab() {
        MainActivity activity = startMain();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_downloads);
        idle();
        TextView downloads = activity.findViewById(R.id.tvDownloads);
        assertTrue(downloads.isShown());
        return downloads.getText().toString();
    }

    @Test
    public void downloadsTabListsTheQueuedNames() {
        saveFirstAndSecond();
        // Queued names are shown one per line, in queue order.
        assertEquals("first\nsecond", downloadsTab());
    }

    @Test
    public void downloadsTabSaysWhenNoneAreQueued() {
        // An empty queue shows the no_downloads string in place of names.
        assertEquals(context.getString(R.string.no_downloads), downloadsTab());
    }
}
