// Stand-in for RTSP message headers (media3-exoplayer-rtsp is not served): names kept in their
// standard spelling, so a lookup ignores case.
package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class RtspHeaders {

    private static final String[] NAMES = {"Authorization", "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> namesAndValues;

    public RtspHeaders(Builder builder) {
        namesAndValues = builder.headers.build();
    }

    /** The first value of the header; null when there is none. */
    public String get(String name) {
        // Gives the first value; media3's RtspHeaders gives the last when a header repeats.
        ImmutableList<String> values = namesAndValues.get(standardName(name));
        return values.isEmpty() ? null : values.get(0);
    }

    /** The header's name in its standard spelling. */
    public static String standardName(String name) {
        for (String known : NAMES) if (known.equalsIgnoreCase(name)) return known;
        return name;
    }

    public static final class Builder {
        final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();

        public Builder() {
        }

        public Builder(String userAgent, String session, int cseq) {
            add("User-Agent", userAgent).add("CSeq", String.valueOf(cseq));
            if (session != null) add("Session", session);
        }

        public Builder add(String name, String value) {
            headers.put(standardName(name.trim()), value.trim());
            return this;
        }

        /** Adds each "Name: value" line. */
        public Builder addAll(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) add(line.substring(0, colon), line.substring(colon + 1));
            }
            return this;
        }
    }
}
