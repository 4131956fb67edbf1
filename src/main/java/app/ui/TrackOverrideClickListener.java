package app.ui;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ImmutableList;

public final class TrackOverrideClickListener implements View.OnClickListener {
    public final androidx.media3.ui.PlayerControlView.TrackAdapter owner;
    public final Player player;
    public final TrackGroup trackGroup;
    public final androidx.media3.ui.PlayerControlView.TrackInfo track;

    public TrackOverrideClickListener(
            androidx.media3.ui.PlayerControlView.TrackAdapter owner,
            Player player,
            TrackGroup trackGroup,
            androidx.media3.ui.PlayerControlView.TrackInfo track) {
        this.owner = owner;
        this.player = player;
        this.trackGroup = trackGroup;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        // Without that command the click does nothing and the popup stays open.
        if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            // The override pins this group to the single track index. enableTrackType turns its type
            // back on if it was disabled.
            player.setTrackSelectionParameters(player
                    .getTrackSelectionParameters()
                    .buildUpon()
                    .addOverride(new TrackSelectionOverride(trackGroup, ImmutableList.of(track.index)))
                    .setTrackTypeDisabled(track.group.getMediaTrackGroup().type, false)
                    .build());
            // The popup is updated and closed only after the new parameters are applied.
            owner.onTrackSelection(track.name);
            owner.controller.popup.dismiss();
        }
    }
}
