/*
 * Wraps three detail-screen actions in one Runnable chosen by kind: 0 hides the controls, 1
 * updates playback progress, and any other value checks playback.
 */
package app.listeners;

import com.fongmi.android.tv.ui.activity.DetailActivity;

public final class DetailRunnable implements Runnable {

    public final int kind;
    public final DetailActivity owner;

    public DetailRunnable(DetailActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void run() {
        DetailActivity detailActivity = this.owner;
        switch (this.kind) {
            case 0: {
                detailActivity.hideControls();
                return;
            }
            case 1: {
                detailActivity.updateProgress();
                return;
            }
            // Every kind other than 0 and 1 ends here, including negative values.
            default: {
                detailActivity.checkPlay();
                return;
            }
        }
    }
}
