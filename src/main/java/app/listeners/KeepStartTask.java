/*
 * Callback for opening a kept item. On success it starts the detail screen with the item's site
 * key, id and name, and posts refresh events for the video and history lists. On error it shows
 * the message as a notice.
 */
package app.listeners;

import com.fongmi.android.tv.ui.activity.DetailActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;

import app.message.RefreshEvent;
import app.notify.Notice;
import models.Keep;

public final class KeepStartTask extends com.bumptech.glide.Callback {

    public final KeepActivity activity;
    public final Keep info;

    public KeepStartTask(KeepActivity activity, Keep info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void success() {
        DetailActivity.start(this.activity, this.info.getSiteKey(), this.info.getVodId(), this.info.getVodName(), null);
        RefreshEvent.video();
        RefreshEvent.history();
    }

    @Override
    public final void error(String error) {
        Notice.show(error);
    }
}
