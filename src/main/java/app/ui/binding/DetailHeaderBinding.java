/*
 * Holds the detail screen's header views: the root frame, the backdrop image and a focus view. The
 * constructor only stores the views it is given, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The detail screen's header: the backdrop image and the focus view.
 */
public final class DetailHeaderBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backdrop;
    public final View focusView;

    public DetailHeaderBinding(FrameLayout root, ImageView backdrop, View focusView) {
        this.root = root;
        this.backdrop = backdrop;
        this.focusView = focusView;
    }

    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
