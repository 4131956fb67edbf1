/*
 * Lists every channel of the activity by name and plays the one tapped. The names are taken when
 * show runs.
 */
package dialogs;

import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import java.util.List;

import models.Channel;

/**
 * Lists the live channels; a pick plays it.
 */
public final class LiveDialog {

    private final LiveActivity activity;

    public LiveDialog(LiveActivity activity) {
        this.activity = activity;
    }

    public void show() {
        List<Channel> channels = activity.channels;
        String[] names = new String[channels.size()];
        // The names keep the channel list's order, so the index the dialog reports picks the
        // matching channel back out of the same list.
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).getName();
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.live_channels).setItems(names, (dialog, which) -> activity.play(channels.get(which))).show();
    }
}
