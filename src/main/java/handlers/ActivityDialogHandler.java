/*
 * Handles a dialog button according to kind, casting target to the screen that kind needs. Kind 0
 * puts the crash screen's error details on the clipboard and confirms with a toast. Any other kind
 * wipes the history table and then empties the history screen's list and leaves editing mode.
 */
package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.o00.android.movie.R;

import app.notify.Notice;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

/**
 * Dialog buttons of two screens: 0 copies the error screen's details, 1 deletes all history.
 */
public final class ActivityDialogHandler implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public ActivityDialogHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only 0 selects the error branch; every other value, not just 1, takes the history
        // branch.
        if (kind == 0) {
            // The target must be the error screen here, as the details come from the intent that
            // started it.
            DefaultErrorActivity activity = (DefaultErrorActivity) target;
            String details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent());
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label comes from the library's string resource; the text is the full
            // details string.
            clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), details));
            Notice.showToast(R.string.customactivityoncrash_error_activity_error_details_copied);
            return;
        }
        // The target must be a HistoryActivity, or this cast throws.
        HistoryActivity activity = (HistoryActivity) target;
        // The stored rows go first; the in-memory list is then cleared to match, so the screen
        // shows nothing without reloading.
        AppDatabase.get().getHistoryDao().deleteAll();
        activity.adapter.items.clear();
        activity.adapter.setEditing(false);
    }
}
