/*
 * Inflates the control layout into a PanelBinding and starts its opening, ending and speed labels
 * with the texts the detail screen's controller panel shows at construction time. A long click on
 * the opening label goes to LiveLongClickListener with code 3, which gets this dialog and so can
 * reach both the dialog's labels and the screen's binding. show only wraps the built view in a
 * dialog.
 */
package dialogs;

import android.view.View;
import android.widget.LinearLayout;

import com.fongmi.android.tv.ui.activity.DetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.listeners.LiveLongClickListener;
import app.ui.binding.PanelBinding;
import app.ui.binding.VodDetailBinding;

/**
 * The detail screen's player controls in a dialog; a long click on the opening sets it as the
 * screen's own opening button does.
 */
public final class ControlDialog {

    public final PanelBinding binding;
    public final VodDetailBinding detailBinding;
    private final DetailActivity activity;

    public ControlDialog(DetailActivity activity) {
        this.activity = activity;
        detailBinding = activity.binding;
        // Inflated with no parent, so the root's own layout parameters are not applied until the
        // dialog adds it.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_control, null);
        // The root must be a LinearLayout and the layout must hold opening, ending and speed ids,
        // or the cast fails or the labels are null.
        binding = new PanelBinding((LinearLayout) view, view.findViewById(R.id.opening), view.findViewById(R.id.ending), view.findViewById(R.id.speed));
        PanelBinding shown = detailBinding.controller.panelBinding;
        // The labels are read once here; a later change on the screen is not reflected unless set
        // again.
        binding.opening.setText(shown.opening.getText());
        binding.ending.setText(shown.ending.getText());
        binding.speed.setText(shown.speed.getText());
        binding.opening.setOnLongClickListener(new LiveLongClickListener(this, 3));
    }

    public void show() {
        new MaterialAlertDialogBuilder(activity).setView(binding.root).show();
    }
}
