// Stand-in for media3's RTSP media source (media3-exoplayer-rtsp is not served): only its playback
// exceptions.
package androidx.media3.exoplayer.rtsp;

import java.io.IOException;

public final class RtspMediaSource {

    /** A failed RTSP playback. */
    public static class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }
    }

    /** The server refused the UDP transport asked for. */
    public static final class d extends RtspPlaybackException {
        public d(String message) {
            super(message);
        }
    }
}
