/*
 * Groups the controller's action panel so callers reach its opening, ending and speed text views
 * as fields, with the row itself returned as the binding's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The controller's action panel: the opening, ending and speed buttons.
 */
public final class PanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView opening;
    public final TextView ending;
    public final TextView speed;

    /**
     * DetailActivity.bind builds this from views it found and passes it on to ControlBinding.
     */
    public PanelBinding(LinearLayout root, TextView opening, TextView ending, TextView speed) {
        this.root = root;
        this.opening = opening;
        this.ending = ending;
        this.speed = speed;
    }

    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
