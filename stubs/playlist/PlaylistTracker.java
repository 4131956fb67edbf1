// Stand-in for the HLS playlist tracker: a playlist bundle reloads its playlist after a delay.
package playlist;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskRunner;

public final class PlaylistTracker {

    public static final class Bundle {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final List<Uri> loaded = new ArrayList<>();
        public boolean loadPending;

        /** Loads the playlist after the delay; one reload waits at a time. */
        public void loadPlaylist(Uri uri, long delayMs) {
            if (loadPending) return;
            loadPending = true;
            handler.postDelayed(new TaskRunner(this, uri, 6), delayMs);
        }

        public void loadNow(Uri uri) {
            loaded.add(uri);
        }
    }
}
