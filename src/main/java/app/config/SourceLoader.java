package app.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.bean.Config;
import app.message.RefreshEvent;
import app.net.NetClient;
import app.prefs.Prefs;

/**
 * Loads the app's source config again (TaskRunner 17): the kept copy of the sites config, else the
 * fallback config; and records the level.
 */
public final class SourceLoader {

    public static final class Holder {
        public static final SourceLoader INSTANCE = new SourceLoader();
    }

    public interface Listener {
        void onLoaded();
    }

    /** Hears that a reload is done; the video screens reload what they show. */
    public Listener listener = RefreshEvent::video;

    public static void setLevel(int level) {
        // Stored as an int, since put chooses putInt for an Integer.
        Prefs.put("level", level);
    }

    /** Makes the kept sites config, when there is one, the loaded config. */
    public void load(File file) throws IOException {
        // A missing or empty file leaves the loaded config as it is; the text loads under the
        // latest sites config.
        if (file.exists() && file.length() > 0) SiteLoader.Holder.INSTANCE.select(Config.current(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Fetches the config and makes it the loaded one; a failure keeps the one loaded. */
    public void apply(Config config) {
        try {
            // Fetched and selected on the calling thread, so callers keep this off the main
            // thread.
            SiteLoader.Holder.INSTANCE.select(config, NetClient.Holder.INSTANCE.fetch(config.getUrl()));
        } catch (Exception e) {
            // A failure is only printed; nothing else hears of it.
            e.printStackTrace();
        }
    }
}
