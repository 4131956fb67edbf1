package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A screen's header, rooted at its focus view.
 */
public final class HeaderBinding implements ViewBinding {
    public final View focusView;

    public HeaderBinding(View focusView) {
        this.focusView = focusView;
    }

    /**
     * The focus view is also the root; no other view is bound.
     */
    @Override // ViewBinding
    public View getRoot() {
        return focusView;
    }
}
