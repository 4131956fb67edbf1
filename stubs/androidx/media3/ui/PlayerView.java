// Stand-in for media3-ui's PlayerView, which the served media3-ui can't give with the members the
// app's files use: shows a player's video and, while it has no video, its default artwork.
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

public class PlayerView extends FrameLayout implements Player.Listener {

    private final SurfaceView surface;
    private final ImageView artwork;
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        artwork = new ImageView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(artwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(this);
        this.player = player;
        player.setVideoSurfaceView(surface);
        player.addListener(this);
        onTracksChanged(player.getCurrentTracks());
    }

    public void setDefaultArtwork(Drawable drawable) {
        artwork.setImageDrawable(drawable);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        artwork.setVisibility(tracks.isTypeSelected(C.TRACK_TYPE_VIDEO) ? GONE : VISIBLE);
    }
}
