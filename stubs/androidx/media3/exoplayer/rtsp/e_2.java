// Stand-in for RTSP message headers (media3-exoplayer-rtsp is not served): names kept in their
// standard spelling, so a lookup ignores case.
package androidx.media3.exoplayer.rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class e_2 {

    private static final String[] NAMES = {"Authorization", "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final ImmutableListMultimap<String, String> a;

    public e_2(a_2 builder) {
        a = builder.headers.build();
    }

    /** The first value of the header; null when there is none. */
    public String b(String name) {
        ImmutableList<String> values = a.get(a(name));
        return values.isEmpty() ? null : values.get(0);
    }

    /** The header's name in its standard spelling. */
    public static String a(String name) {
        for (String known : NAMES) if (known.equalsIgnoreCase(name)) return known;
        return name;
    }

    public static final class a_2 {
        final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();

        public a_2() {
        }

        public a_2(String userAgent, String session, int cseq) {
            add("User-Agent", userAgent).add("CSeq", String.valueOf(cseq));
            if (session != null) add("Session", session);
        }

        public a_2 add(String name, String value) {
            headers.put(a(name.trim()), value.trim());
            return this;
        }

        /** Adds each "Name: value" line. */
        public a_2 b(List<String> lines) {
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0) add(line.substring(0, colon), line.substring(colon + 1));
            }
            return this;
        }
    }
}
