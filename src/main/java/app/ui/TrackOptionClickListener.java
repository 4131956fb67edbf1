/*
 * Applies one entry of the speed menu when clicked. index picks a value from the adapter's speeds
 * array, and that value is set on the controller unless it is already the selected entry.
 */
package app.ui;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {

    public final androidx.media3.ui.PlayerControlView.SpeedAdapter adapter;
    public final int index;

    public TrackOptionClickListener(androidx.media3.ui.PlayerControlView.SpeedAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Choosing the selected index skips setPlaybackSpeed(). The popup closes either way.
        if (index != adapter.selected) {
            androidx.media3.ui.PlayerControlView.setPlaybackSpeed(adapter.controller, adapter.speeds[index]);
        }
        adapter.controller.popup.dismiss();
    }
}
