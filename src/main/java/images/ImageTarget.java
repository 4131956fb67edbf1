package images;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands a loaded image to onReady and a failure's drawable to onFailed.
 */
public abstract class ImageTarget extends CustomTarget<Drawable> {

    /**
     * Takes Object, though only a Drawable is passed from here.
     */
    public abstract void onReady(Object resource);

    public abstract void onFailed(Drawable drawable);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onReady(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // errorDrawable is null when the request set no error drawable.
        onFailed(errorDrawable);
    }

    /**
     * This class keeps no reference to the image, so nothing is freed here. A subclass that keeps
     * one must override this.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
