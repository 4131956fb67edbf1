// Stand-in for the media engine's player internals that TaskRunner case 1 copies: the state its
// playback loop reports, applied once no acknowledgement is pending.
package player;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskRunner;

public final class PlayerCore {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MediaHolder> mediaHolders = new ArrayList<>();
    public State state;
    public int pendingAcks;
    public boolean hasPendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyReason;
    public int maskedWindowIndex;
    public long maskedPositionMs;
    /** What the last applied state reported: whether the position jumped, and to where. */
    public boolean positionDiscontinuity;
    public long discontinuityPositionUs;

    public PlayerCore(State state) {
        this.state = state;
    }

    public static final class MediaHolder {
        public Timeline timeline;
    }

    public static final class State {
        public final Timeline timeline;
        public final MediaSource.MediaPeriodId periodId;
        public final long requestedPositionUs;
        public final long positionUs;

        public State(Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedPositionUs, long positionUs) {
            this.timeline = timeline;
            this.periodId = periodId;
            this.requestedPositionUs = requestedPositionUs;
            this.positionUs = positionUs;
        }
    }

    /** The playback loop's report, handled on the player's thread. */
    public void onPlaybackInfoUpdate(PlaybackLoop.StateUpdate update) {
        handler.post(new TaskRunner(this, update, 1));
    }

    /** A period position as a position in its window. */
    public long toWindowPosition(Timeline timeline, MediaSource.MediaPeriodId periodId, long positionUs) {
        return positionUs + timeline.getPeriodByUid(periodId.periodUid, new Timeline.Period()).getPositionInWindowUs();
    }

    public void updateState(State state, int timelineChangeReason, int playWhenReadyReason, boolean positionDiscontinuity,
                            int discontinuityReason, long discontinuityPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        this.state = state;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
