/*
 * Checks how MainActivity handles the write-storage permission when it starts. If the permission
 * is held, the app_name folder is made without asking. If it is asked for, the folder appears on a
 * grant. A denial shows storage_needed whether or not a rationale applies. When a rationale is
 * wanted, a dialog comes first, and its positive button asks. Robolectric shadows of the
 * application and package manager stand in for the user's choices and record each request.
 */
package com.browser.videodownloader;

import static com.browser.videodownloader.Screens.idle;
import static com.browser.videodownloader.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The public folder named app_name, found beside another one: Robolectric's
     * getExternalStoragePublicDirectory creates the folder it is asked for.
     */
    private File folder() {
        // Movies is a folder under public storage, so its parent is the public storage root, and
        // app_name is looked up there without being created.
        File publicFolders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile();
        return new File(publicFolders, application.getString(R.string.app_name));
    }

    private void rationale(boolean wanted) {
        // Sets what shouldShowRequestPermissionRationale reports for the storage permission.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, wanted);
    }

    private void answer(MainActivity activity, int result) {
        // Delivers the user's answer under request code 1, which must match the code MainActivity
        // asked with.
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{result});
    }

    @Test
    public void heldPermissionCreatesTheFolderWithoutAsking() {
        shadowOf(application).grantPermissions(STORAGE);
        MainActivity activity = startMain();
        // No request was recorded, so the held permission was used as it stood.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(folder().isDirectory());
    }

    @Test
    public void grantAfterAskingCreatesTheFolder() {
        MainActivity activity = startMain();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Asking alone does not create the folder; only the grant does.
        assertFalse(folder().exists());
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(folder().isDirectory());
    }

    @Test
    public void refusalOnceOrForGoodTellsWhyStorageIsNeeded() {
        MainActivity activity = startMain();
        rationale(true);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(application.getString(R.string.storage_needed), ShadowToast.getTextOfLatestToast());

        // Cleared so that the next assertion sees a toast from the second denial, not the first.
        ShadowToast.reset();
        rationale(false);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(application.getString(R.string.storage_needed), ShadowToast.getTextOfLatestToast());
        // Neither denial makes the folder.
        assertFalse(folder().exists());
    }

    @Test
    public void rationaleDialogButtonAsksAgain() {
        // Set before start so that MainActivity shows its rationale dialog instead of asking at
        // once.
        rationale(true);
        MainActivity activity = startMain();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that the request made by the button click is recorded before it is read.
        idle();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
