package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import actions.LinkAction;

/**
 * Shows a link's title and URL and opens it in another app; a direct one opens at once.
 */
public final class LinkDialog {

    public LinkAction action;
    public boolean direct;

    public void show(Activity activity) {
        // A direct link skips the confirmation. action must be set before show either way.
        if (direct) {
            open(activity);
            return;
        }
        new MaterialAlertDialogBuilder(activity).setTitle(action.title).setMessage(action.url)
                .setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.link_open, (dialog, which) -> open(activity)).show();
    }

    /** A stream (kind 1) opens in a video player, any other link as it is. */
    private void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (action.kind == 1) intent.setDataAndType(Uri.parse(action.url), "video/*");
        else intent.setData(Uri.parse(action.url));
        // A chooser is always shown, so the user picks the app each time, even when a default is
        // set.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
