// Stand-in for the barcode scanner's camera job: kind 23 hands the camera's frame to the callback.
package tasks;

import camera.CameraSession;
import camera.FrameCallback;

public final class CameraTask implements Runnable {

    private final CameraSession session;
    private final FrameCallback callback;
    private final int kind;

    public CameraTask(CameraSession session, FrameCallback callback, int kind) {
        this.session = session;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23 && session.frame != null) callback.onFrame(session.frame);
    }
}
