/*
 * Takes the result of an image load for the detail screen and passes the drawable to both player
 * views. On success it may also show the drawable in the header backdrop. DetailResultCallback
 * creates one of these for each loaded item. It hands the target to Glide, or calls onFailed
 * directly when the item has no picture.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.ui.activity.DetailActivity;

import images.ImageTarget;

public final class DetailArtworkTarget extends ImageTarget {

    public final DetailActivity activity;

    public DetailArtworkTarget(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        // The same drawable becomes the default artwork of the activity's player view and of the
        // bound player.
        this.activity.getPlayerView().setDefaultArtwork(drawable);
        this.activity.binding.player.setDefaultArtwork(drawable);
        // The backdrop is filled only when the backdrop setting is non-zero and the backdrop is
        // not already visible, so an image already on show is never replaced.
        if (Setting.getBackdrop() != 0 && !this.activity.isVisible(this.activity.binding.headerBinding.backdrop)) {
            this.activity.binding.headerBinding.backdrop.setVisibility(View.VISIBLE);
            this.activity.binding.headerBinding.backdrop.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onFailed(Drawable drawable) {
        this.activity.getPlayerView().setDefaultArtwork(drawable);
        this.activity.binding.player.setDefaultArtwork(drawable);
        this.activity.resetArtwork();
        this.activity.resetBackground();
    }
}
