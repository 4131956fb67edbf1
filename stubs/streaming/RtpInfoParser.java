// Stand-in for media3's RTP-Info parser (media3-exoplayer-rtsp is not served): the track URIs the
// header names, resolved against the session URI.
package streaming;

import android.net.Uri;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

public final class RtpInfoParser {

    public static ImmutableList<Uri> parse(String header, Uri base) throws ParserException {
        ImmutableList.Builder<Uri> tracks = ImmutableList.builder();
        for (String entry : header.split(",")) {
            String url = null;
            for (String part : entry.split(";")) if (part.trim().startsWith("url=")) url = part.trim().substring(4);
            if (url == null) throw ParserException.createForMalformedManifest("RTP-Info entry without url: " + entry, null);
            tracks.add(url.contains("://") ? Uri.parse(url) : base.buildUpon().appendEncodedPath(url).build());
        }
        return tracks.build();
    }
}
