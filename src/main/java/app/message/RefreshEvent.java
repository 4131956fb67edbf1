package app.message;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the screens that show the given kind of data to reload it.
 */
public final class RefreshEvent {

    public static final int VIDEO = 0;
    public static final int HISTORY = 1;

    /**
     * VIDEO or HISTORY; each receiver checks it to decide what to reload.
     */
    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public static void video() {
        // Posted on the default bus, so only screens registered now hear it.
        EventBus.getDefault().post(new RefreshEvent(VIDEO));
    }

    public static void history() {
        EventBus.getDefault().post(new RefreshEvent(HISTORY));
    }
}
