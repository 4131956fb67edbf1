// Stand-in for the RTSP session's info listener (media3-exoplayer-rtsp is not served): hears that
// the session failed, with the message and cause.
package androidx.media3.exoplayer.rtsp;

public final class f_2 {

    public static final class a_2 {
        public String message;
        public Throwable cause;

        public void onSessionFailed(String message, Throwable cause) {
            this.message = message;
            this.cause = cause;
        }
    }
}
