/*
 * Dialog button handler that ignores the dialog and which button was pressed, and always calls
 * MainActivity.onDialogConfirmed for the activity it was built with.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.browser.videodownloader.MainActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.onDialogConfirmed(this.activity);
    }
}
