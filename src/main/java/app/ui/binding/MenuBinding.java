/*
 * Holds a CoordinatorLayout root and four menu entries (home, live, search and settings), each a
 * LinearLayout paired with its TextView label. The constructor only stores them, and getRoot
 * returns the CoordinatorLayout, so callers reach the entries through the fields rather than by
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
    public final LinearLayout homeItem;
    public final LinearLayout liveItem;
    public final LinearLayout searchItem;
    public final LinearLayout settingsItem;
    public final TextView homeText;
    public final TextView liveText;
    public final TextView searchText;
    public final TextView settingsText;
    public final CoordinatorLayout root;

    /**
     * Each LinearLayout argument is followed by the TextView that labels it. Swapping neighbours
     * of different types will not compile, but swapping two whole item-and-label pairs will.
     */
    public MenuBinding(
            CoordinatorLayout root,
            LinearLayout homeItem,
            TextView homeText,
            LinearLayout liveItem,
            TextView liveText,
            LinearLayout searchItem,
            TextView searchText,
            LinearLayout settingsItem,
            TextView settingsText) {
        this.root = root;
        this.homeItem = homeItem;
        this.homeText = homeText;
        this.liveItem = liveItem;
        this.liveText = liveText;
        this.searchItem = searchItem;
        this.searchText = searchText;
        this.settingsItem = settingsItem;
        this.settingsText = settingsText;
    }

    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }
}
