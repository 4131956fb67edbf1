package badge;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A badge shown on a card or a control bar.
 */
public final class BadgeBinding implements ViewBinding {
    public final View root;

    public BadgeBinding(View root) {
        this.root = root;
    }

    /**
     * The bound view is both the root and the only view here.
     */
    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
