/*
 * Shows a dialog whose single view is a choose label. The label's click goes to
 * ControlClickListener with code 9, and a click on the dialog's content area goes to
 * DialogClickListener with code 10; both get this picker, whose fields are public for them.
 */
package dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.ui.ControlClickListener;
import app.ui.DialogClickListener;

/**
 * Offers to choose a file; the fragment gets it back under request 9999.
 */
public final class DocumentPicker {

    public final Fragment fragment;
    /**
     * Set by show; null before it.
     */
    public AlertDialog dialog;

    public DocumentPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        TextView choose = new TextView(fragment.requireContext());
        choose.setText(R.string.picker_choose);
        choose.setPadding(48, 48, 48, 48);
        choose.setOnClickListener(new ControlClickListener(this, 9));
        dialog = new MaterialAlertDialogBuilder(fragment.requireActivity()).setView(choose).show();
        // The content view is looked up only after show, once the dialog's window exists; a null
        // result skips the listener and leaves the choose label working.
        View content = dialog.findViewById(android.R.id.content);
        if (content != null) content.setOnClickListener(new DialogClickListener(this, 10));
    }
}
