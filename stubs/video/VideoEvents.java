// Stand-in for the video renderer's event dispatcher (media3 keeps its listener private): hands an
// event to the listener on the listener's thread.
package video;

import android.os.Handler;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.dispatch.TaskRunner;

public final class VideoEvents {

    public static final class Dispatcher {
        public final Handler handler;
        public final VideoRendererEventListener listener;

        public Dispatcher(Handler handler, VideoRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        /**
         * Unlike media3's dispatcher, this posts without first checking for a null handler.
         */
        public void codecError(Exception error) {
            handler.post(new TaskRunner(this, error, 10));
        }

        public void disabled(DecoderCounters counters) {
            handler.post(new TaskRunner(this, counters, 11));
        }

        public void sizeChanged(VideoSize size) {
            handler.post(new TaskRunner(this, size, 12));
        }
    }
}
