// Stand-in for media3's RTSP DESCRIBE response (media3-exoplayer-rtsp is not served).
package streaming;

import androidx.media3.exoplayer.rtsp.RtspHeaders;

import java.util.List;

public final class DescribeReply {

    public final RtspHeaders headers;
    public final int status;
    /**
     * A list of strings, where media3's response holds a SessionDescription.
     */
    public final List<String> media;
    public final int flags;

    public DescribeReply(RtspHeaders headers, int status, List<String> media, int flags) {
        this.headers = headers;
        this.status = status;
        this.media = media;
        this.flags = flags;
    }
}
