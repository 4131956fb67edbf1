/*
 * Puts a start icon on a text input layout whose click goes to a listener built with code 13. A
 * list popup anchored to the field's edit text shows the given strings. Picking one writes that
 * string into the field and dismisses the popup, and togglePopup flips the popup between shown and
 * hidden.
 */
package textfield;

import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.o00.android.movie.R;

import java.util.List;

import app.ui.ControlClickListener;

/**
 * The start icon of a text field that opens a list of values to pick from; a pick fills the field.
 */
public final class PopupIconDelegate {

    public final EditText editText;
    public final ListPopupWindow popup;

    public PopupIconDelegate(TextInputLayout layout, List<String> items) {
        editText = layout.getEditText();
        layout.setStartIconDrawable(R.drawable.saved);
        layout.setStartIconOnClickListener(new ControlClickListener(this, 13));
        popup = new ListPopupWindow(layout.getContext());
        popup.setAnchorView(editText);
        popup.setAdapter(new ArrayAdapter<>(layout.getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            editText.setText(items.get(position));
            popup.dismiss();
        });
    }

    public void togglePopup() {
        if (popup.isShowing()) popup.dismiss();
        else popup.show();
    }
}
