/*
 * Helpers for toasts from a string resource or plain text, for putting an error message into a
 * resource string, and for one app-wide progress dialog kept in App.instance.progress.
 */
package app.notify;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.Toast;


import com.fongmi.android.tv.App;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Short messages and the progress dialog.
 */
public final class Notice {

    public static void showToast(int resId) {
        show(App.instance.getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    /** The text of the format with the error's message. */
    public static String describe(int resId, Throwable error) {
        // The resource is expected to take one format argument: a format "Failed: %s" with the
        // message "timeout" gives "Failed: timeout", and a null message fills in "null".
        return App.instance.getString(resId, error.getMessage());
    }

    public static void showProgress(Activity activity) {
        // Closes any progress dialog still showing, so only one is ever tracked.
        dismissProgress();
        // It cannot be cancelled by the user, so only dismissProgress closes it.
        App.instance.progress = new MaterialAlertDialogBuilder(activity).setView(new ProgressBar(activity)).setCancelable(false).show();
    }

    public static void dismissProgress() {
        // Does nothing when no dialog is open; the field is cleared either way.
        if (App.instance.progress != null) App.instance.progress.dismiss();
        App.instance.progress = null;
    }
}
