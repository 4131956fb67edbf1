/*
 * Three live-screen actions in one Runnable chosen by kind: 0 hides the overlay, 1 checks for the
 * next item, and any other value seeks by 30000 and updates the progress display.
 */
package app.listeners;

import com.fongmi.android.tv.ui.activity.LiveActivity;

public final class LiveRunnable implements Runnable {

    public final int kind;
    public final LiveActivity owner;

    public LiveRunnable(LiveActivity liveActivity, int runType) {
        this.kind = runType;
        this.owner = liveActivity;
    }

    @Override
    public final void run() {
        LiveActivity liveActivity = this.owner;
        switch (this.kind) {
            case 0: {
                liveActivity.hideOverlay();
                return;
            }
            case 1: {
                liveActivity.checkNext();
                return;
            }
            default:
                // This is the same seek-and-show step as the default case of LiveDelayTask.
                liveActivity.players.seek(30000);
                liveActivity.showProgress();
                return;
        }
    }
}
