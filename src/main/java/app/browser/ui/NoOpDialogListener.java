/*
 * Dialog button handler that does nothing on click; the MainActivity given to the constructor is
 * not stored.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.browser.videodownloader.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Do nothing
    }
}
