/*
 * Inflates an input layout and fills it with the starting text, and puts a PasswordIconDelegate on
 * its layout so the text starts hidden. show adds the title and two buttons, whose clicks go to
 * DialogClickHandler with codes 2 for negative and 3 for positive. The handler receives this
 * dialog, which exposes binding and callback, so the entered text can reach onText.
 */
package dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.listeners.DialogClickHandler;
import app.ui.binding.InputBinding;
import textfield.PasswordIconDelegate;

/**
 * Asks for a text, hidden until its icon shows it; OK hands it to the callback.
 */
public final class InputDialog {

    public interface Callback {
        void onText(String text);
    }

    public final InputBinding binding;
    public final Callback callback;
    private final Activity activity;
    private final int title;

    public InputDialog(Activity activity, int title, String text, Callback callback) {
        this.activity = activity;
        this.title = title;
        this.callback = callback;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_input, null);
        // The root must be a LinearLayout, with inputLayout and input ids present, or the binding
        // gets a failed cast or null views.
        binding = new InputBinding((LinearLayout) view, view.findViewById(R.id.inputLayout), view.findViewById(R.id.input), 1);
        binding.input.setText(text);
        // The delegate is not kept here; it acts only on the layout it is given.
        new PasswordIconDelegate(binding.inputLayout);
    }

    public void show() {
        new MaterialAlertDialogBuilder(activity).setTitle(title).setView(binding.root)
                .setNegativeButton(R.string.dialog_negative, new DialogClickHandler(this, 2))
                .setPositiveButton(R.string.dialog_positive, new DialogClickHandler(this, 3)).show();
    }
}
