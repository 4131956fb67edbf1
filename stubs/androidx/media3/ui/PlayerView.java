// Stand-in for media3-ui's PlayerView, which the served media3-ui can't give with the members the
// app's files use: a view over a player that shows its default artwork while there is no video.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {

    private final ImageView artwork;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        artwork = new ImageView(context);
        addView(artwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultArtwork(Drawable drawable) {
        artwork.setImageDrawable(drawable);
    }
}
