/*
 * Shows an exit confirmation over the fragment's activity: the negative button only closes the
 * dialog, and the positive button finishes the activity.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

/**
 * Asks before leaving the app; OK closes the screen the fragment is on.
 */
public final class ConfirmDialog {

    private final Fragment fragment;

    public ConfirmDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        // requireActivity runs again when OK is pressed, so it throws if the fragment has been
        // detached by then.
        new MaterialAlertDialogBuilder(fragment.requireActivity()).setMessage(R.string.confirm_exit)
                .setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> fragment.requireActivity().finish()).show();
    }
}
