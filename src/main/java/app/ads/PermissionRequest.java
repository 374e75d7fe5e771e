/*
 * Drives a runtime permission request for the main activity and reports the outcome through four
 * abstract hooks. The constructor registers the instance with MainActivity through
 * setPermissionCallback. requestPermission checks the current state and then does one of three
 * things: it calls onGranted at once, shows the subclass's rationale, or asks the system. The
 * answer arrives in onRequestPermissionsResult, which sets granted and picks onGranted, onDenied
 * or onDeniedPermanently.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.browser.videodownloader.MainActivity;

public abstract class PermissionRequest implements ActivityCompat.OnRequestPermissionsResultCallback {
    public Activity activity;
    public int requestCode;
    public String[] permissions;
    public boolean granted = false;

    public PermissionRequest(Activity activity) {
        this.activity = activity;

        ((MainActivity) activity).setPermissionCallback(this);
    }

    /**
     * Only one permission is stored, so the loop runs once; when it is already held, granted is
     * set and onGranted runs without asking the system.
     */
    public void requestPermission(String permission, int requestCode) {
        permissions = new String[]{permission};
        this.requestCode = requestCode;

        for (String allPermission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, allPermission) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale is due, showRationale alone decides what follows;
                // requestPermissions is not called from here in that case.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, allPermission))
                    showRationale();
                else
                    requestPermissions();

                break;
            } else
                granted = true;
        }

        if (granted)
            onGranted();
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied permission decides the outcome. If the system would no longer show a
        // rationale, the denial counts as permanent; otherwise it is a plain denial. Either way
        // the loop stops and onGranted is not reached.
        for (int i = 0; i < permissions.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    granted = false;
                    onDeniedPermanently();
                } else {
                    granted = false;
                    onDenied();
                }

                break;
            } else
                granted = true;
        }

        if (granted)
            onGranted();
    }

    public abstract void showRationale();

    public abstract void onGranted();
    public abstract void onDenied();
    public abstract void onDeniedPermanently();
}
