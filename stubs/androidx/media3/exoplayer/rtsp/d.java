// Stand-in for media3's RTSP client (media3-exoplayer-rtsp is not served): sends the session's
// requests (r) over its channel (t), keeps those awaiting an answer by CSeq, and takes the
// server's messages (b_2) on the player's thread. y is its state (0 set up, 1 ready, 2 playing),
// s the URI, v_3 the session id and A whether the server's challenge was answered.
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dispatch.TaskRunner;
import streaming.DescribeReply;
import streaming.PendingRequest;
import streaming.PlayReply;

public final class d {

    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final String userAgent;
    public final f_2.a_2 sessionListener;
    public final Channel t = new Channel();
    public final MessageSender r = new MessageSender(this);
    public Uri s;
    public RtspMessageUtil.UserInfo userInfo;
    public String v_3;
    public RtspMessageUtil.Challenge challenge;
    public boolean A;
    public Object keepAliveMonitor;
    public int y;
    /** Tracks of the description still to set up. */
    public int tracksToSetUp;

    public d(Uri uri, String userAgent, f_2.a_2 listener) {
        s = RtspMessageUtil.removeUserInfo(uri);
        userInfo = RtspMessageUtil.parseUserInfo(uri);
        this.userAgent = userAgent;
        sessionListener = listener;
    }

    /** Where the client's messages go: it keeps what was sent. */
    public static final class Channel {
        public final List<List<String>> sent = new ArrayList<>();

        public void send(List<String> lines) {
            // Keeps the lines; media3's message channel writes them to the server's socket.
            sent.add(lines);
        }
    }

    /** Sets up the next track, or plays once all are set up. */
    public void continueSetup() {
        if (tracksToSetUp > 0) {
            tracksToSetUp--;
            // Always asks for RTP over TCP; media3 asks for UDP unless told to use TCP.
            r.c(r.a(10, v_3, ImmutableMap.of("Transport", "RTP/AVP/TCP;unicast"), s));
        } else {
            r.c(r.a(6, v_3, ImmutableMap.of("Range", "npt=0.000-"), s));
        }
    }

    /** The session failed. */
    public static void dispatchError(d client, Throwable error) {
        client.sessionListener.onSessionFailed(error.getMessage(), error);
    }

    public static void logMessage(d client, List<String> lines) {
        Log.d("RtspClient", Joiner.on('\n').join(lines));
    }

    /** Hears the server's messages. */
    public static final class b_2 {
        public final d client;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public b_2(d client) {
            this.client = client;
        }

        public void onMessage(List<String> lines) {
            handler.post(new TaskRunner(this, lines, 7));
        }

        public void onDescribeResponse(DescribeReply reply) {
            client.tracksToSetUp = reply.media.size();
            client.continueSetup();
        }

        public void onPauseResponse() {
            client.y = 1;
        }

        public void onPlayResponse(PlayReply reply) {
            client.y = 2;
            client.keepAliveMonitor = reply;
        }
    }

    /** Sends requests, each with the next CSeq (a). */
    public static final class MessageSender {
        public final d client;
        public int a;
        private PendingRequest last;

        MessageSender(d client) {
            this.client = client;
        }

        public PendingRequest a(int method, String session, Map<String, String> headers, Uri uri) {
            RtspHeaders.Builder builder = new RtspHeaders.Builder(client.userAgent, session, a++);
            for (Map.Entry<String, String> header : headers.entrySet()) builder.add(header.getKey(), header.getValue());
            if (client.challenge != null && client.userInfo != null) builder.add("Authorization", authorization(method, uri));
            return last = new PendingRequest(method, uri, new RtspHeaders(builder));
        }

        /** Sends the last request again, now answering the server's challenge. */
        public void retryLastRequest() {
            Map<String, String> headers = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, String> header : last.headers.namesAndValues.entries())
                if (!header.getKey().matches("CSeq|User-Agent|Session|Authorization")) headers.put(header.getKey(), header.getValue());
            c(a(last.method, client.v_3, headers, last.uri));
        }

        public void c(PendingRequest request) {
            client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
            client.t.send(request.lines());
        }

        private String authorization(int method, Uri uri) {
            RtspMessageUtil.UserInfo user = client.userInfo;
            RtspMessageUtil.Challenge challenge = client.challenge;
            if (challenge.scheme == 1) return "Basic " + Base64.encodeToString((user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            String response = md5(md5(user.username + ":" + challenge.realm + ":" + user.password) + ":" + challenge.nonce + ":" + md5(RtspMessageUtil.toMethodString(method) + ":" + uri));
            // No opaque parameter is sent; media3 adds the challenge's opaque when it has one.
            return "Digest username=\"" + user.username + "\", realm=\"" + challenge.realm + "\", nonce=\"" + challenge.nonce + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        }

        private static String md5(String text) {
            try {
                return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
