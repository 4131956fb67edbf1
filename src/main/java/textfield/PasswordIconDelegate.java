package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.o00.android.movie.R;

import app.ui.DialogClickListener;

/**
 * The icon of a hidden text field that shows or hides the text; it is activated while the text
 * shows.
 */
public final class PasswordIconDelegate {

    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(R.drawable.show);
        layout.setEndIconOnClickListener(new DialogClickListener(this, 12));
        // The field starts hidden, so the icon starts not activated.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        refreshIconState();
    }

    /**
     * Call after each change of the transformation method; the icon does not follow it by itself.
     */
    public void refreshIconState() {
        // Activated means the text is visible, that is, no password transformation is set.
        layout.setEndIconActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
