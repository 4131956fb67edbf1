// Stand-in for media3's RTSP session timing (media3-exoplayer-rtsp is not served): an npt Range
// header in milliseconds; an open end is C.TIME_UNSET.
package streaming;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TimingRange {

    public static final TimingRange DEFAULT = new TimingRange(0, C.TIME_UNSET);

    public final long startMs;
    public final long endMs;

    TimingRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public static TimingRange parse(String range) throws ParserException {
        // Rejects npt=now-, which media3's RtspSessionTiming reads as start 0.
        Matcher matcher = Pattern.compile("npt=([\\d.]+)-([\\d.]*)").matcher(range);
        if (!matcher.matches()) throw ParserException.createForMalformedManifest(range, null);
        long start = (long) (Double.parseDouble(matcher.group(1)) * 1000);
        return new TimingRange(start, matcher.group(2).isEmpty() ? C.TIME_UNSET : (long) (Double.parseDouble(matcher.group(2)) * 1000));
    }
}
