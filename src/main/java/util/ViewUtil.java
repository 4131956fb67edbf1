package util;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtil {

    /** A text watcher that only hears the changed text. */
    public interface AfterTextChanged extends TextWatcher {
        /**
         * Left empty so only afterTextChanged stays abstract, letting a lambda stand for the
         * watcher.
         */
        @Override
        default void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        default void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    }

    /**
     * Needs the view attached to a window, since the keyboard is hidden by the window token.
     */
    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Gives the view the focus while no view of its window holds it. */
    public static void requestFocus(View view) {
        // An existing focus stays where it is; this never takes focus from another view.
        if (view.getRootView().findFocus() == null) view.requestFocus();
    }
}
