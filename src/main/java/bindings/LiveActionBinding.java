/*
 * Groups the live controls' action row so callers reach its speed, across and change text views as
 * fields; the constructor only stores the views it is given and getRoot returns the row.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The live controls' action row: the speed, across and change buttons.
 */
public final class LiveActionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView speed;
    public final TextView across;
    public final TextView change;

    public LiveActionBinding(LinearLayout root, TextView speed, TextView across, TextView change) {
        this.root = root;
        this.speed = speed;
        this.across = across;
        this.change = change;
    }

    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
