package util;

import android.view.View;

public final class ViewUtil {

    /** Keeps the focus on the view. */
    public static void requestFocus(View view) {
        if (!view.hasFocus()) view.requestFocus();
    }
}
