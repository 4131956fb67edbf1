package app.config;

import com.bumptech.glide.Callback;
import com.fongmi.android.tv.App;
import com.o00.android.movie.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.bean.Config;
import app.doh.DohEntry;
import app.net.NetClient;
import models.Channel;
import models.Site;
import util.FileStore;

/**
 * Holds the config that is loaded and what its file names.
 */
public final class SiteLoader {

    public static final class Holder {
        public static final SiteLoader INSTANCE = new SiteLoader();
    }

    /** What a config file holds. */
    static final class Data {
        List<Site> sites = new ArrayList<>();
        List<Channel> lives = new ArrayList<>();
        List<DohEntry> doh = new ArrayList<>();
    }

    /**
     * An empty sites config until select runs.
     */
    private Config config = Config.create("", 0);
    private Data data = new Data();

    /** Makes the config, with its file's text, the loaded one; a sites config's text is kept for the next start. */
    public void select(Config config, String json) throws IOException {
        // Parsed first, so a parse error leaves the loaded config as it was.
        Data parsed = App.instance.gson.fromJson(json, Data.class);
        this.config = config;
        // Gson gives null for empty text, which loads as an empty config.
        this.data = parsed == null ? new Data() : parsed;
        // Only a sites config is kept on disk; the write comes after the fields change, so a
        // failed write throws with the new config already loaded.
        if (config.getType() == 0) Files.write(FileStore.cacheFile(0).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The URL of the loaded config. */
    public String current() {
        return config.getUrl();
    }

    /** The id of the loaded config. */
    public static int getCid() {
        return Holder.INSTANCE.config.getId();
    }

    /** The URL of the loaded config. */
    public static String getUrl() {
        return Holder.INSTANCE.current();
    }

    public List<Site> getSites() {
        // Text without "sites" leaves the list null; a fresh list then comes back, and anything
        // added to it is lost.
        return data.sites == null ? new ArrayList<>() : data.sites;
    }

    /** The live channels the config names. */
    public List<Channel> getLives() {
        return data.lives == null ? new ArrayList<>() : data.lives;
    }

    /** The site with the key; an empty one while the config names none. */
    public Site getSite(String key) {
        // The first site whose key matches exactly wins.
        for (Site site : getSites()) if (site.getKey().equals(key)) return site;
        // Never null, so callers can read the name without a check.
        return new Site();
    }

    /** The system's resolver, then the DoH servers the config names. */
    public ArrayList<DohEntry> getDohList() {
        ArrayList<DohEntry> list = new ArrayList<>();
        // The system resolver is always first with an empty URL, so index 0 means no DoH.
        list.add(new DohEntry(App.instance.getString(R.string.doh_system), ""));
        if (data.doh != null) list.addAll(data.doh);
        return list;
    }

    /** Fetches the config's file off the main thread and makes it the loaded one; the callback hears how it went on the main thread. */
    public static void load(Config config, Callback callback) {
        // reload runs on App's executor; the callback still hears on the main thread.
        App.execute(() -> reload(config, callback));
    }

    /** Fetches the config's file here and makes it the loaded one; the callback hears how it went on the main thread. */
    public static void reload(Config config, Callback callback) {
        try {
            // Fetching and selecting both run on this thread, so it must not be the main thread.
            Holder.INSTANCE.select(config, NetClient.Holder.INSTANCE.fetch(config.getUrl()));
            App.post(callback::success);
        } catch (Exception e) {
            // Any failure, whether fetch, parse or cache write, reaches the callback as its
            // message.
            App.post(() -> callback.error(e.getMessage()));
        }
    }
}
