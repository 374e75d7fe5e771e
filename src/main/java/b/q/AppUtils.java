/*
 * Static helpers shared across the app: hiding the soft keyboard for a given window, and writing
 * info or error lines under one log tag.
 */
package b.q;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's small helpers: hiding the soft keyboard and logging.
 */
public class AppUtils {
    private static final String TAG = "VideoDownloader";

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
