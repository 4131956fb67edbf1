/*
 * Builds a dialog whose only control is a padded text button under the message. A click goes to
 * ControlClickListener with code 10, and runAction closes the dialog and then runs the stored
 * action.
 */
package dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.ControlClickListener;

/**
 * Shows a text with one action under it; the action runs and the dialog closes.
 */
public final class ActionDialog {

    private final Activity activity;
    private final String text;
    private final int label;
    private final Runnable action;
    /**
     * Null until show has run, so runAction is only valid after show.
     */
    private AlertDialog dialog;

    public ActionDialog(Activity activity, String text, int label, Runnable action) {
        this.activity = activity;
        this.text = text;
        this.label = label;
        this.action = action;
    }

    public void show() {
        TextView button = new TextView(activity);
        button.setText(label);
        button.setPadding(48, 24, 48, 48);
        button.setOnClickListener(new ControlClickListener(this, 10));
        dialog = new MaterialAlertDialogBuilder(activity).setMessage(text).setView(button).show();
    }

    public void runAction() {
        // The dialog closes first, so the action runs with the dialog already dismissed even if
        // the action throws.
        dialog.dismiss();
        action.run();
    }
}
