/*
 * Turns the end icon of a text input layout into a clear icon whose click goes to a listener built
 * with code 12. The icon's visibility follows whether the field holds text. It is set once at
 * construction and checked again after every text change through refreshIconState.
 */
package textfield;

import android.animation.ValueAnimator;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.o00.android.movie.R;

import app.ui.AnimUpdateAdapter;
import app.ui.ControlClickListener;
import util.ViewUtil;

/**
 * The clear icon of a text field: shown while there is text, growing in when it appears.
 */
public final class ClearIconDelegate {

    public final TextInputLayout layout;
    public final EditText editText;
    public final ImageView iconView;

    public ClearIconDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(R.drawable.clear);
        layout.setEndIconOnClickListener(new ControlClickListener(this, 12));
        iconView = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        layout.setEndIconVisible(editText.length() > 0);
        editText.addTextChangedListener((ViewUtil.AfterTextChanged) text -> refreshIconState());
    }

    public void refreshIconState() {
        boolean shown = editText.length() > 0;
        // Returning early when the visibility already matches means further typing neither re-sets
        // the icon nor restarts the animation.
        if (shown == layout.isEndIconVisible()) return;
        layout.setEndIconVisible(shown);
        if (!shown) return;
        // Runs only when the icon turns visible. The 0.8 to 1 values go to an adapter built with
        // code 1.
        ValueAnimator grow = ValueAnimator.ofFloat(0.8f, 1);
        grow.addUpdateListener(new AnimUpdateAdapter(this, 1));
        grow.start();
    }
}
