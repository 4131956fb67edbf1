package app.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.fongmi.android.tv.db.AppDatabase;

/**
 * A config the user has set: its URL and type (0 the sites, 1 the live source, 2 the fallback
 * source), and when it was used last.
 */
@Entity(indices = @Index(value = {"url", "type"}, unique = true))
public class Config {

    // Room fills this in when the config is inserted.
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int type;
    public String url;
    public long time;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /** A config of the type with the URL, not saved yet. */
    public static Config create(String url, int type) {
        Config config = new Config();
        config.url = url;
        config.type = type;
        return config;
    }

    /** The saved config with the URL and type, else the one of the type used last, else a new one. */
    public static Config find(String url, int type) {
        Config config = AppDatabase.get().getConfigDao().find(url, type);
        // An unsaved URL falls back to the latest config of the type, whose URL may differ from
        // the one asked for.
        if (config == null) config = AppDatabase.get().getConfigDao().findLatest(type);
        return config != null ? config : create(url, type);
    }

    /** The sites config used last; an empty one while none is saved. */
    public static Config current() {
        Config config = AppDatabase.get().getConfigDao().findLatest(0);
        // An empty URL marks that no sites config is saved; callers test isEmpty.
        return config != null ? config : create("", 0);
    }

    /** Saves the config as the one of its type used last. */
    public void save() {
        // The new time makes this the latest config of its type.
        time = System.currentTimeMillis();
        // Keeps the row id the insert returns, narrowed to an int.
        id = (int) AppDatabase.get().getConfigDao().insert(this);
    }
}
