package app.ui;

import androidx.media3.common.Format;

/**
 * Names a track for the player's track lists.
 */
public interface TrackLabelProvider {
    /**
     * Returns the label shown for a track of this format.
     */
    String buildLabel(Format format);
}
