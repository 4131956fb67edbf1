// Stand-in for media3's RTSP message utilities (media3-exoplayer-rtsp is not served): the request
// and status line patterns, method names, and the Public, Session, user info and WWW-Authenticate
// parsing.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspMessageUtil {

    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String CRLF = "\r\n";
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public static String toMethodString(int method) {
        return METHODS[method];
    }

    public static int parseMethodString(String name) {
        int method = Arrays.asList(METHODS).indexOf(name);
        if (method <= 0) throw new IllegalArgumentException(name);
        return method;
    }

    /** The methods a Public header names. */
    public static ImmutableList<Integer> parsePublicHeader(String header) {
        ImmutableList.Builder<Integer> methods = ImmutableList.builder();
        if (header != null) for (String name : header.split(",")) methods.add(parseMethodString(name.trim()));
        return methods.build();
    }

    /** A Session header: the id before its parameters. */
    public static final class SessionHeader {
        public final String sessionId;

        SessionHeader(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Takes whatever comes before the first semicolon. In media3, the header must match a pattern
     * or a ParserException is thrown, and the timeout is read as well.
     */
    public static SessionHeader parseSessionHeader(String header) {
        return new SessionHeader(header.split(";")[0].trim());
    }

    public static final class UserInfo {
        public final String username;
        public final String password;

        UserInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** The URI's user and password; null when it has none. */
    public static UserInfo parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) return null;
        int colon = info.indexOf(':');
        return colon < 0 ? new UserInfo(info, "") : new UserInfo(info.substring(0, colon), info.substring(colon + 1));
    }

    /** The URI without its user info. */
    public static Uri removeUserInfo(Uri uri) {
        String authority = uri.getEncodedAuthority();
        return uri.getUserInfo() == null ? uri : uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    /** A WWW-Authenticate challenge: its scheme (1 Basic, 2 Digest), realm and nonce. */
    public static final class Challenge {
        public final int scheme;
        public final String realm;
        public final String nonce;

        Challenge(int scheme, String realm, String nonce) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
        }
    }

    public static Challenge parseWwwAuthenticateHeader(String header) throws ParserException {
        String scheme = header.trim().split(" ")[0];
        int kind = scheme.equalsIgnoreCase("Digest") ? 2 : scheme.equalsIgnoreCase("Basic") ? 1 : 0;
        if (kind == 0) throw ParserException.createForMalformedManifest("Unknown authentication scheme " + scheme, null);
        return new Challenge(kind, param(header, "realm"), param(header, "nonce"));
    }

    private static String param(String header, String name) {
        Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(header);
        return matcher.find() ? matcher.group(1) : "";
    }
}
