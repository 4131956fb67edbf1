// Stand-in for the media engine's DRM session manager: a session per set of DRM data, acquired on
// the playback thread while the manager is prepared.
package drm;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.dispatch.TaskRunner;

public final class SessionManager {

    public int prepareCount;
    public Looper playbackLooper;
    public final Set<Reference> references = new HashSet<>();
    private final Map<DrmInitData, Session> sessions = new HashMap<>();

    /** A session of the DRM data, shared by the references that acquired it. */
    public static final class Session {
        public final DrmInitData data;
        public int referenceCount;

        Session(DrmInitData data) {
            this.data = data;
        }
    }

    /** The session of the format's DRM data; null for a format without it. */
    public Session acquireSession(Looper looper, DrmListener.Dispatcher events, Format format, boolean placeholder) {
        if (format.drmInitData == null) return null;
        Session session = sessions.get(format.drmInitData);
        if (session == null) sessions.put(format.drmInitData, session = new Session(format.drmInitData));
        session.referenceCount++;
        return session;
    }

    public static final class Reference {
        public final SessionManager manager;
        public final DrmListener.Dispatcher events;
        public boolean released;
        public Session session;

        public Reference(SessionManager manager, DrmListener.Dispatcher events) {
            this.manager = manager;
            this.events = events;
        }

        /** Acquires the format's session on the playback thread. */
        public void acquire(Format format) {
            new Handler(manager.playbackLooper).post(new TaskRunner(this, format, 4));
        }
    }
}
