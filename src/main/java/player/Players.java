package player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.Formatter;
import java.util.Locale;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The screens' player: an ExoPlayer shown in a PlayerView, with the player type and decode mode
 * the screen chose.
 */
public class Players {

    public ExoPlayer exo;
    public int playerType;
    private final StringBuilder builder = new StringBuilder();
    private final Formatter formatter = new Formatter(builder, Locale.getDefault());

    /** Makes a new player for the views. */
    public void init(PlayerView playerView, IjkVideoView ijkView) {
        if (exo != null) exo.release();
        exo = new ExoPlayer.Builder(playerView.getContext()).build();
        playerView.setPlayer(exo);
    }

    public String formatTime(long ms) {
        return Util.getStringForTime(builder, formatter, ms);
    }

    /** Plays at the speed and gives its text. */
    public String setSpeed(float speed) {
        exo.setPlaybackSpeed(speed);
        return speed + "x";
    }

    public void play(String url, long position) {
        exo.setMediaItem(MediaItem.fromUri(url), position);
        exo.prepare();
        exo.play();
    }

    public boolean isIdle() {
        return exo.getPlaybackState() == Player.STATE_IDLE;
    }

    public void release() {
        exo.release();
    }
}
