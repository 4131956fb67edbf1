// Stand-in for media3's RTSP PLAY response (media3-exoplayer-rtsp is not served).
package streaming;

import java.util.List;

public final class PlayReply {

    public final TimingRange range;
    public final List<?> tracks;

    public PlayReply(TimingRange range, List<?> tracks) {
        this.range = range;
        this.tracks = tracks;
    }
}
