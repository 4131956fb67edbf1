// Stand-in for the audio renderer's event dispatcher (media3 keeps its listener private): hands an
// event to the listener on the listener's thread.
package audio;

import android.os.Handler;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import app.dispatch.TaskRunner;

public final class AudioEvents {

    public static final class Dispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public Dispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public void enabled(DecoderCounters counters) {
            handler.post(new TaskRunner(this, counters, 2));
        }
    }
}
