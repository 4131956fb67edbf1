// Stand-in for a DRM session event listener and its dispatcher: an event of a window and period,
// handed to each listener on its own thread.
package drm;

import android.os.Handler;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch.TaskRunner;

public interface DrmListener {

    void onDrmEvent(int windowIndex, MediaSource.MediaPeriodId periodId);

    final class Dispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId periodId;
        private final Map<DrmListener, Handler> listeners = new LinkedHashMap<>();

        public Dispatcher(int windowIndex, MediaSource.MediaPeriodId periodId) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
        }

        public void addListener(Handler handler, DrmListener listener) {
            listeners.put(listener, handler);
        }

        public void dispatch() {
            for (Map.Entry<DrmListener, Handler> entry : listeners.entrySet()) entry.getValue().post(new TaskRunner(this, entry.getKey(), 5));
        }
    }
}
