// Stand-in for the audio sink's track release: tracks are released on a shared thread that is
// made on demand and shut after the last pending release.
package audio;

import android.media.AudioTrack;

import androidx.media3.common.util.ConditionVariable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch.TaskRunner;

public final class AudioOutput {

    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    /** Releases the track off the caller's thread; the latch opens when it is done. */
    public static void releaseAsync(AudioTrack track, ConditionVariable latch) {
        latch.close();
        synchronized (releaseLock) {
            if (releaseExecutor == null) releaseExecutor = Executors.newSingleThreadExecutor();
            pendingReleaseCount++;
            releaseExecutor.execute(new TaskRunner(track, latch, 3));
        }
    }
}
