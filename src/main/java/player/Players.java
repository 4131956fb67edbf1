package player;

import android.content.Context;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.ui.PlayerView;

import com.fongmi.android.tv.App;
import com.o00.android.movie.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The screens' player: an ExoPlayer shown in a PlayerView, with the player type and decode mode
 * (0 software decoders first, 1 the device's choice) the screen chose.
 */
public class Players {

    /**
     * The speeds toggleSpeed steps through, in order. A speed not listed restarts at 0.5.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f};

    public ExoPlayer exo;
    public int playerType;
    public int decode;
    private final StringBuilder builder = new StringBuilder();
    /**
     * formatter writes into builder, and formatTime reuses both. Call it from one thread at a
     * time.
     */
    private final Formatter formatter = new Formatter(builder, Locale.getDefault());

    /** Makes a new player with the decode mode for the views. */
    public void init(PlayerView playerView, IjkVideoView ijkView) {
        // A previous player is released before a new one takes its place.
        if (exo != null) exo.release();
        Context context = playerView.getContext();
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(context);
        // Read only while building, so a change of decode takes effect at the next init.
        if (decode == 0) renderers.setMediaCodecSelector(Players::softwareFirst);
        exo = new ExoPlayer.Builder(context, renderers).build();
        playerView.setPlayer(exo);
    }

    /** Shows the view of the player type: 1 the ijk view, any other the ExoPlayer's. */
    public void showView(PlayerView playerView, IjkVideoView ijkView) {
        ijkView.setVisibility(playerType == 1 ? View.VISIBLE : View.GONE);
        playerView.setVisibility(playerType == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the default order within each group: software first, then the rest. For example, [hw1,
     * sw1, hw2] becomes [sw1, hw1, hw2].
     */
    private static List<MediaCodecInfo> softwareFirst(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> all = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling);
        List<MediaCodecInfo> sorted = new ArrayList<>();
        for (MediaCodecInfo info : all) if (info.softwareOnly) sorted.add(info);
        for (MediaCodecInfo info : all) if (!info.softwareOnly) sorted.add(info);
        return sorted;
    }

    public String formatTime(long ms) {
        return Util.getStringForTime(builder, formatter, ms);
    }

    /** Plays at the speed and gives its text. */
    public String setSpeed(float speed) {
        exo.setPlaybackSpeed(speed);
        // Gives text such as "1.5x"; 1f gives "1.0x".
        return speed + "x";
    }

    public float getSpeed() {
        return exo.getPlaybackParameters().speed;
    }

    /** Moves on to the next speed, from the last back to the first, and gives its text. */
    public String toggleSpeed() {
        int next = 0;
        // The loop stops before the last entry, so 3x, or any speed not in the list, goes to 0.5x.
        // From 1.25x the next is 1.5x.
        for (int i = 0; i < SPEEDS.length - 1; i++) if (SPEEDS[i] == getSpeed()) next = i + 1;
        return setSpeed(SPEEDS[next]);
    }

    /** Whether the player type is the last one there is. */
    public boolean isLast() {
        // With three options the last type is 2. A type past the end counts as last as well.
        return playerType >= App.instance.getResources().getStringArray(R.array.player_options).length - 1;
    }

    public void play(String url, long position) {
        // position is in milliseconds. prepare loads the item before play starts it.
        exo.setMediaItem(MediaItem.fromUri(url), position);
        exo.prepare();
        exo.play();
    }

    public void seek(long ms) {
        // ms is relative to the current position; a negative value seeks back.
        exo.seekTo(exo.getCurrentPosition() + ms);
    }

    public void stop() {
        exo.stop();
    }

    public boolean isIdle() {
        return exo.getPlaybackState() == Player.STATE_IDLE;
    }

    public void release() {
        exo.release();
    }
}
