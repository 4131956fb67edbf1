package app.listeners;

import com.fongmi.android.tv.ui.activity.DetailActivity;

/**
 * Detail screen task picked by kind: 0 hides the controls, 1 updates progress, and any other value
 * checks playback.
 */
public final class DetailRunnable implements Runnable {

    public final int kind;
    public final DetailActivity owner;

    public DetailRunnable(DetailActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DetailActivity detailActivity = this.owner;
        switch (i) {
            case 0: {
                int id = DetailActivity.sId;
                detailActivity.hideControls();
                return;
            }
            case 1: {
                int id = DetailActivity.sId;
                detailActivity.updateProgress();
                return;
            }
            default: {
                int id = DetailActivity.sId;
                detailActivity.checkPlay();
                return;
            }
        }
    }
}
