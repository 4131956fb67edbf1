package app.config;

import com.bumptech.glide.Callback;

import app.bean.Config;

/**
 * Config jobs for a callback, picked by kind: 1 reports a finished load; 2, run off the main
 * thread, fetches the sites config again and reports how it went on the main thread.
 */
public final class ConfigTask implements Runnable {

    public final Callback callback;
    public final int kind;

    public ConfigTask(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1 only reports; it loads nothing.
        if (kind == 1) {
            callback.success();
            return;
        }
        // Any other kind reloads the latest sites config in the calling thread, so the caller runs
        // it off the main thread.
        SiteLoader.reload(Config.current(), callback);
    }
}
