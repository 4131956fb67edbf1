package app.ui;

import android.view.View;

import collect.ImmutableLists;

import media.MediaTrackGroup;
import media.Playback;
import media.TrackOverride;

public final class TrackOverrideClickListener implements View.OnClickListener {
    public final androidx.media3.ui.b_2.k_2 owner;
    public final Playback player;
    public final MediaTrackGroup trackGroups;
    public final androidx.media3.ui.b_2.j_2 track;

    public TrackOverrideClickListener(
            androidx.media3.ui.b_2.k_2 owner,
            Playback player,
            MediaTrackGroup trackGroups,
            androidx.media3.ui.b_2.j_2 track) {
        this.owner = owner;
        this.player = player;
        this.trackGroups = trackGroups;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        // Without command 29 the click does nothing and the popup stays open.
        if (player.isCommandAvailable(29)) {
            // The override pins this group to the single track b. enableTrackType turns its type
            // back on if it was disabled.
            player.setSelectionParameters(player
                    .getSelectionParameters()
                    .buildUpon()
                    .addOverride(new TrackOverride(trackGroups, ImmutableLists.of(track.b)))
                    .enableTrackType(track.a.group.type)
                    .build());
            // The popup is updated and closed only after the new parameters are applied.
            owner.c(track.c);
            owner.this$0.u.dismiss();
        }
    }
}
