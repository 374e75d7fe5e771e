/*
 * Holds the queue of pending downloads and saves it by Java serialization to downloads.dat in the
 * app's private files directory. Items are taken from the front: peek reads the first one, and
 * removeFirst drops it and saves at once. load returns a fresh empty list when the file is missing
 * or cannot be read. uniqueFileName builds a file name that clashes neither with files in the
 * public folder named after the app nor with queued items.
 */
package app.downloads;

import android.content.Context;
import android.os.Environment;

import com.browser.videodownloader.R;
import com.browser.videodownloader.VDApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadList implements Serializable {
    public List<DownloadItem> downloads = new ArrayList<>();

    /**
     * An empty queue yields null rather than an exception.
     */
    public DownloadItem peek() {
        if (downloads.size() > 0)
            return downloads.get(0);
        else
            return null;
    }

    /**
     * On an empty queue nothing is removed and nothing is written.
     */
    public void removeFirst(Context context) {
        if (downloads.size() > 0) {
            downloads.remove(0);
            save(context);
        }
    }

    public static DownloadList load(Context context) {
        File data = new File(context.getFilesDir(), "downloads.dat");

        DownloadList downloadList = new DownloadList();
        // Read or class errors are only printed, so the empty list made above is returned and an
        // unreadable file reads as no downloads.
        if (data.exists()) {
            try (FileInputStream in = new FileInputStream(data);
                 ObjectInputStream oin = new ObjectInputStream(in)) {
                downloadList = (DownloadList) oin.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return downloadList;
    }

    public void save(Context context) {
        File data = new File(context.getFilesDir(), "downloads.dat");
        // Each save overwrites the whole file with the current list.
        try (FileOutputStream out = new FileOutputStream(data);
             ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final String uniqueFileName(String fileName, String fileExtension) {
        // Strip characters that are not allowed in file names
        String regexp = "[^\\w ()'!\\[\\]\\-]";
        // Keeps word characters, spaces, parentheses, apostrophes, exclamation marks, square
        // brackets and hyphens; for example, "My: video?" becomes "My video".
        fileName = fileName.replaceAll(regexp, "").trim();
        // Names over 127 characters are cut to 127, and a name left empty becomes "video".
        if (fileName.length() > 127)
            fileName = fileName.substring(0, 127);
        else if (fileName.equals(""))
            fileName = "video";

        File unique = new File(Environment.getExternalStoragePublicDirectory(VDApp.instance.getApplicationContext().getString(R.string.app_name)), fileName + '.' + fileExtension);
        int i = 0;
        StringBuilder finalFileName = new StringBuilder(fileName);
        // Appends " 1", " 2" and so on to the base name until no file exists; with clip.mp4 and
        // clip 1.mp4 present, the result is "clip 2".
        while (unique.exists()) {
            finalFileName = new StringBuilder(fileName);
            finalFileName.append(" ").append(++i);
            unique = new File(Environment.getExternalStoragePublicDirectory(VDApp.instance.getApplicationContext().getString(R.string.app_name)), finalFileName.toString() + '.' + fileExtension);
        }
        // The name must also differ from the downloads still in the list, and each new number is
        // checked on disk again
        boolean repeat = true;
        while (repeat) {
            repeat = new File(Environment.getExternalStoragePublicDirectory(VDApp.instance.getApplicationContext().getString(R.string.app_name)), finalFileName.toString() + '.' + fileExtension).exists();
            // Queued names are compared without the extension, so an item named "clip 2" blocks
            // that name whatever the extension.
            for (DownloadItem item : downloads)
                if (item.name.equals(finalFileName.toString())) {
                    repeat = true;
                    break;
                }
            if (repeat) {
                finalFileName = new StringBuilder(fileName);
                finalFileName.append(" ").append(++i);
            }
        }

        // The name is returned without its extension.
        return finalFileName.toString();
    }
}
