/*
 * Groups three delayed live-screen actions in one Runnable chosen by kind. Kind 0 hides the
 * controls, and 1 focuses the header's focus view and queues repeatTask for 500 ms later. Any
 * other value seeks by 30000 and shows the progress.
 */
package app.listeners;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;

import util.ViewUtil;

public final class LiveDelayTask implements Runnable {

    public final int kind;
    public final LiveActivity owner;

    public LiveDelayTask(LiveActivity liveActivity, int taskType) {
        this.kind = taskType;
        this.owner = liveActivity;
    }

    @Override
    public final void run() {
        LiveActivity liveActivity = this.owner;
        switch (this.kind) {
            case 0:
                liveActivity.hideControl();
                return;
            case 1:
                ViewUtil.requestFocus(liveActivity.binding.headerBinding.focusView);
                App.postDelayed(liveActivity.repeatTask, 500L);
                return;
            default:
                liveActivity.players.seek(30000);
                liveActivity.showProgress();
                return;
        }
    }
}
