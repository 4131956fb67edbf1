package app.ui;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {

    public final androidx.media3.ui.PlayerControlView.SpeedAdapter holder;
    public final int index;

    public TrackOptionClickListener(androidx.media3.ui.PlayerControlView.SpeedAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Choosing the selected index skips setPlaybackSpeed(). The popup closes either way.
        if (index != holder.selected) {
            androidx.media3.ui.PlayerControlView.setPlaybackSpeed(holder.controller, holder.speeds[index]);
        }
        holder.controller.popup.dismiss();
    }
}
