/*
 * Holds the views of a card item: a RelativeLayout root, an inner FrameLayout, a
 * ShapeableImageView poster, title and subtitle TextViews, an overlay FrameLayout and a nested
 * BadgeBinding. The constructor only stores them, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import badge.BadgeBinding;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    public final FrameLayout overlayFrame;
    public final BadgeBinding badgeBinding;
    public final ShapeableImageView posterImage;
    public final FrameLayout cardFrame;

    public final TextView subtitleText;

    public final RelativeLayout root;

    public final TextView titleText;

    /**
     * Parameter names do not match roles: linearLayout is the RelativeLayout root, linearLayout2
     * becomes cardFrame, textView titleText, textView2 subtitleText and frameLayout overlayFrame.
     */
    public ItemCardBinding(RelativeLayout linearLayout, FrameLayout linearLayout2, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, FrameLayout frameLayout,
                           BadgeBinding badgeBinding) {
        this.root = linearLayout;
        this.cardFrame = linearLayout2;
        this.titleText = textView;
        this.posterImage = shapeableImageView;
        this.subtitleText = textView2;
        this.overlayFrame = frameLayout;
        this.badgeBinding = badgeBinding;
    }

    @Override // ViewBinding
    public View getRoot() {
        return root;
    }
}
