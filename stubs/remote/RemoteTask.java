// Stand-in for a UPnP action sent to a renderer: its answer ("error" when it failed) arrives on
// the main thread.
package remote;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunner;

public final class RemoteTask {

    public String result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The renderer's answer; null when the action failed. */
    public void complete(String answer) {
        handler.post(new TaskRunner(this, answer, 16));
    }

    public void finish(String result) {
        this.result = result;
    }
}
