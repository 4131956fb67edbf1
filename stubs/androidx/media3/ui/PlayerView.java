// Stand-in for media3-ui's PlayerView, which the served media3-ui can't give with the members the
// app's files use: shows a player's video at the chosen scale and, while it has no video, its
// default artwork, under the player's controller.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

public class PlayerView extends FrameLayout implements Player.Listener {

    private final SurfaceView surface;
    private final ImageView artwork;
    private final PlayerControlView controller;
    private Player player;
    private int scale;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        artwork = new ImageView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(artwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(this);
        this.player = player;
        // A null player throws here, unlike media3's PlayerView, which takes null to detach; the
        // previous player's video surface is also left set here, where media3 clears it.
        player.setVideoSurfaceView(surface);
        player.addListener(this);
        controller.setPlayer(player);
        onTracksChanged(player.getCurrentTracks());
    }

    /** 0 fits the video, 1 and 2 fit it as 16:9 and 4:3, 3 stretches it, 4 crops it to fill. */
    public void setScale(int scale) {
        this.scale = scale;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        VideoSize size = player == null ? VideoSize.UNKNOWN : player.getVideoSize();
        float aspect = scale == 1 ? 16f / 9 : scale == 2 ? 4f / 3 : size.height == 0 ? 0 : size.width * size.pixelWidthHeightRatio / size.height;
        int shownWidth = width, shownHeight = height;
        if (scale != 3 && aspect > 0 && height > 0) {
            if (aspect > (float) width / height != (scale == 4)) shownHeight = Math.round(width / aspect);
            else shownWidth = Math.round(height * aspect);
        }
        surface.layout((width - shownWidth) / 2, (height - shownHeight) / 2, (width + shownWidth) / 2, (height + shownHeight) / 2);
    }

    /** A tap on the video shows the controller again, then reaches the view's own click. */
    @Override
    public boolean performClick() {
        controller.show();
        return super.performClick();
    }

    public void setDefaultArtwork(Drawable drawable) {
        artwork.setImageDrawable(drawable);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        requestLayout();
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        artwork.setVisibility(tracks.isTypeSelected(C.TRACK_TYPE_VIDEO) ? GONE : VISIBLE);
    }
}
