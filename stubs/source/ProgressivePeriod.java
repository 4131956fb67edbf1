// Stand-in for the progressive media period: takes the seek map its extractor finds and finishes
// preparing on the first one.
package source;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.extractor.SeekMap;

import app.dispatch.TaskRunner;

public final class ProgressivePeriod {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object listener;
    /** The stream's ICY headers, when it sent any. */
    public Object streamHeaders;
    public boolean lengthKnown;
    public SeekMap seekMap;
    public long durationUs;
    public boolean live;
    public int dataType;
    public boolean prepared;

    public ProgressivePeriod(ProgressiveSource listener) {
        this.listener = listener;
    }

    /** The extractor's seek map, handled on the player's thread. */
    public void seekMap(SeekMap seekMap) {
        handler.post(new TaskRunner(this, seekMap, 8));
    }

    public void maybeFinishPrepare() {
        if (seekMap != null) prepared = true;
    }
}
