// Stand-in for the track selection's default period key; only the dead TaskRunner case 9 reads it.
package track;

import androidx.media3.exoplayer.source.MediaSource;

public final class TrackSelection {

    public static final MediaSource.MediaPeriodId DEFAULT_KEY = new MediaSource.MediaPeriodId(new Object());
}
