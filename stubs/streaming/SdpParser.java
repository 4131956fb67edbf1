// Stand-in for media3's SDP parser (media3-exoplayer-rtsp is not served): the media descriptions
// of a session description.
package streaming;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.List;

public final class SdpParser {

    /** The session's "m=" lines, one per track. */
    public static List<String> parse(String body) throws ParserException {
        if (!body.startsWith("v=0")) throw ParserException.createForMalformedManifest("Not a session description", null);
        List<String> media = new ArrayList<>();
        for (String line : body.split("\r?\n")) if (line.startsWith("m=")) media.add(line.substring(2));
        return media;
    }
}
