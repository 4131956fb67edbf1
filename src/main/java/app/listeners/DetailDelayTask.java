/*
 * One Runnable type serves several delayed actions of the detail screen, chosen by the kind given
 * at construction. Kind 0 reports a timeout, 1 moves focus, 2 refreshes the keep state, and any
 * other value saves the history's sort order.
 */
package app.listeners;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.DetailActivity;

import models.History;
import util.ViewUtil;

public final class DetailDelayTask implements Runnable {

    public final int kind;
    public final DetailActivity owner;

    public DetailDelayTask(DetailActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void run() {
        DetailActivity detailActivity = this.owner;
        switch (this.kind) {
            case 0: {
                detailActivity.onTimeout();
                return;
            }
            case 1:
                ViewUtil.requestFocus(detailActivity.binding.headerBinding.focusView);
                // After focus is requested, the activity's repeatTask is queued to run 500 ms
                // later.
                App.postDelayed(detailActivity.repeatTask, 500L);
                return;
            case 2: {
                detailActivity.updateKeep();
                return;
            }
            default:
                History history = detailActivity.history;
                // The current reverse-sort flag is written back, with false as the second
                // argument, before the history row is updated in the database.
                history.setRevSort(history.isRevSort(), false);
                AppDatabase.get().getHistoryDao().update(history);
                return;
        }
    }
}
