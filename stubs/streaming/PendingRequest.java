// Stand-in for an RTSP request waiting for its response (media3-exoplayer-rtsp is not served).
package streaming;

import android.net.Uri;

import androidx.media3.exoplayer.rtsp.RtspHeaders;
import androidx.media3.exoplayer.rtsp.RtspMessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PendingRequest {

    public final int method;
    public final Uri uri;
    public final RtspHeaders headers;

    public PendingRequest(int method, Uri uri, RtspHeaders headers) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
    }

    /** The request as the lines sent. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        lines.add(RtspMessageUtil.toMethodString(method) + " " + uri + " RTSP/1.0");
        for (Map.Entry<String, String> header : headers.namesAndValues.entries()) lines.add(header.getKey() + ": " + header.getValue());
        lines.add("");
        return lines;
    }
}
