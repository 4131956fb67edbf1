// Stand-in for the IjkVideoView of ijkplayer, a video view over a native engine that is not
// served: a plain view that shows its default artwork, so the app's code runs.
package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultArtwork(Drawable drawable) {
        setBackground(drawable);
    }
}
