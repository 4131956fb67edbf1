// Stand-in for media3's RTSP client (media3-exoplayer-rtsp is not served): sends the session's
// requests (r) over its channel (t), keeps those awaiting an answer by CSeq (q), and takes the
// server's messages (b_2) on the player's thread. y is its state (0 set up, 1 ready, 2 playing),
// s the URI, u its user info, v_3 the session id, x the server's challenge and A whether it was
// answered, w what keeps a playing session alive, m the user agent, f the session listener.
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

    public final SparseArray<PendingRequest> q = new SparseArray<>();
    public final String m;
    public final f_2.a_2 f;
    public final Channel t = new Channel();
    public final c_2 r = new c_2(this);
    public Uri s;
    public h_2.UserInfo u;
    public String v_3;
    public h_2.Challenge x;
    public boolean A;
    public Object w;
    public int y;
    /** Tracks of the description still to set up. */
    public int tracksToSetUp;

    public d(Uri uri, String userAgent, f_2.a_2 listener) {
        s = h_2.i(uri);
        u = h_2.g(uri);
        m = userAgent;
        f = listener;
    }

    /** Where the client's messages go: it keeps what was sent. */
    public static final class Channel {
        public final List<List<String>> sent = new ArrayList<>();

        public void d(List<String> lines) {
            sent.add(lines);
        }
    }

    /** Sets up the next track, or plays once all are set up. */
    public void g() {
        if (tracksToSetUp > 0) {
            tracksToSetUp--;
            r.c(r.a(10, v_3, ImmutableMap.of("Transport", "RTP/AVP/TCP;unicast"), s));
        } else {
            r.c(r.a(6, v_3, ImmutableMap.of("Range", "npt=0.000-"), s));
        }
    }

    /** The session failed. */
    public static void a(d client, Throwable error) {
        client.f.c(error.getMessage(), error);
    }

    public static void d(d client, List<String> lines) {
        Log.d("RtspClient", Joiner.on('\n').join(lines));
    }

    /** Hears the server's messages. */
    public static final class b_2 {
        public final d this$0;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public b_2(d client) {
            this$0 = client;
        }

        public void onMessage(List<String> lines) {
            handler.post(new TaskRunner(this, lines, 7));
        }

        public void a(DescribeReply reply) {
            this$0.tracksToSetUp = reply.media.size();
            this$0.g();
        }

        public void b() {
            this$0.y = 1;
        }

        public void c(PlayReply reply) {
            this$0.y = 2;
            this$0.w = reply;
        }
    }

    /** Sends requests, each with the next CSeq (a). */
    public static final class c_2 {
        public final d this$0;
        public int a;
        private PendingRequest last;

        c_2(d client) {
            this$0 = client;
        }

        public PendingRequest a(int method, String session, Map<String, String> headers, Uri uri) {
            e_2.a_2 builder = new e_2.a_2(this$0.m, session, a++);
            for (Map.Entry<String, String> header : headers.entrySet()) builder.add(header.getKey(), header.getValue());
            if (this$0.x != null && this$0.u != null) builder.add("Authorization", authorization(method, uri));
            return last = new PendingRequest(method, uri, new e_2(builder));
        }

        /** Sends the last request again, now answering the server's challenge. */
        public void b() {
            Map<String, String> headers = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, String> header : last.headers.a.entries())
                if (!header.getKey().matches("CSeq|User-Agent|Session|Authorization")) headers.put(header.getKey(), header.getValue());
            c(a(last.method, this$0.v_3, headers, last.uri));
        }

        public void c(PendingRequest request) {
            this$0.q.put(Integer.parseInt(request.headers.b("CSeq")), request);
            this$0.t.d(request.lines());
        }

        private String authorization(int method, Uri uri) {
            h_2.UserInfo user = this$0.u;
            h_2.Challenge challenge = this$0.x;
            if (challenge.a == 1) return "Basic " + Base64.encodeToString((user.username + ":" + user.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            String response = md5(md5(user.username + ":" + challenge.realm + ":" + user.password) + ":" + challenge.nonce + ":" + md5(h_2.j(method) + ":" + uri));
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
