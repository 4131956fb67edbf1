// Stand-in for the barcode scanner's camera (a device): while open, a preview request is answered
// on its thread with the frame the camera was given.
package camera;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.TaskRunner;
import barcode.CapturedFrame;

public final class CameraSession {

    public final CameraThread thread = new CameraThread();
    public boolean open;
    /** What the camera sees. */
    public CapturedFrame frame;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class CameraThread {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }

    public void requestPreview(FrameCallback callback) {
        handler.post(new TaskRunner(this, callback, 24));
    }
}
