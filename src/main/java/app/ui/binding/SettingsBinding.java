/*
 * Holds the views of a settings screen under a CoordinatorLayout root. Each setting has one
 * LinearLayout row, most rows are paired with a TextView, and the cache, history and line rows
 * also carry an icon and an arrow ImageView. The constructor receives thirty-six views and stores
 * each in the final field of the same name. getRoot returns the CoordinatorLayout, so the caller
 * attaches the whole screen at once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout aboutItem;
    public final TextView aboutText;
    public final LinearLayout audioItem;
    public final TextView audioText;
    public final LinearLayout backupItem;
    public final TextView backupText;
    public final LinearLayout cacheItem;
    public final ImageView cacheArrow;
    public final ImageView cacheIcon;
    public final TextView cacheText;
    public final LinearLayout decoderItem;
    public final TextView decoderText;
    public final TextView exitText;
    public final TextView generalText;
    public final LinearLayout historyItem;
    public final ImageView historyArrow;
    public final ImageView historyIcon;
    public final TextView historyText;
    public final TextView keyText;
    public final LinearLayout lineItem;
    public final ImageView lineArrow;
    public final ImageView lineIcon;
    public final TextView lineText;
    public final LinearLayout playerItem;
    public final LinearLayout renderItem;
    public final TextView renderText;
    public final LinearLayout restoreItem;
    public final CoordinatorLayout root;
    public final LinearLayout resetItem;
    public final LinearLayout subtitleItem;
    public final TextView subtitleText;
    public final LinearLayout updateItem;
    public final TextView updateText;
    public final LinearLayout generalItem;
    public final LinearLayout exitItem;
    public final LinearLayout keyItem;

    /**
     * Parameter order differs from field declaration order. playerItem comes second, right after
     * generalItem and before generalText. restoreItem and resetItem take no TextView, so
     * restoreItem, resetItem and exitItem arrive back to back.
     */
    public SettingsBinding(
            CoordinatorLayout root,
            LinearLayout generalItem,
            LinearLayout playerItem,
            TextView generalText,
            LinearLayout decoderItem,
            TextView decoderText,
            LinearLayout renderItem,
            TextView renderText,
            LinearLayout audioItem,
            TextView audioText,
            LinearLayout subtitleItem,
            TextView subtitleText,
            LinearLayout cacheItem,
            ImageView cacheIcon,
            ImageView cacheArrow,
            TextView cacheText,
            LinearLayout updateItem,
            TextView updateText,
            LinearLayout aboutItem,
            TextView aboutText,
            LinearLayout backupItem,
            TextView backupText,
            LinearLayout restoreItem,
            LinearLayout resetItem,
            LinearLayout exitItem,
            TextView exitText,
            LinearLayout keyItem,
            TextView keyText,
            LinearLayout historyItem,
            ImageView historyIcon,
            ImageView historyArrow,
            TextView historyText,
            LinearLayout lineItem,
            ImageView lineIcon,
            ImageView lineArrow,
            TextView lineText) {
        // Each assignment copies a parameter into the field of the same name, so a field holds
        // whatever view the caller passed in that position.
        this.root = root;
        this.generalItem = generalItem;
        this.playerItem = playerItem;
        this.generalText = generalText;
        this.decoderItem = decoderItem;
        this.decoderText = decoderText;
        this.renderItem = renderItem;
        this.renderText = renderText;
        this.audioItem = audioItem;
        this.audioText = audioText;
        this.subtitleItem = subtitleItem;
        this.subtitleText = subtitleText;
        // cacheItem comes first, then cacheIcon before cacheArrow and finally cacheText; the
        // history and line rows use the same order. Icon and arrow are both ImageViews, so a swap
        // in the caller compiles and silently exchanges them.
        this.cacheItem = cacheItem;
        this.cacheIcon = cacheIcon;
        this.cacheArrow = cacheArrow;
        this.cacheText = cacheText;
        this.updateItem = updateItem;
        this.updateText = updateText;
        this.aboutItem = aboutItem;
        this.aboutText = aboutText;
        this.backupItem = backupItem;
        this.backupText = backupText;
        this.restoreItem = restoreItem;
        this.resetItem = resetItem;
        this.exitItem = exitItem;
        this.exitText = exitText;
        this.keyItem = keyItem;
        this.keyText = keyText;
        this.historyItem = historyItem;
        this.historyIcon = historyIcon;
        this.historyArrow = historyArrow;
        this.historyText = historyText;
        this.lineItem = lineItem;
        this.lineIcon = lineIcon;
        this.lineArrow = lineArrow;
        this.lineText = lineText;
    }

    /**
     * Returns the CoordinatorLayout given as the first argument.
     */
    @Override // ViewBinding
    public View getRoot() {
        return this.root;
    }
}
