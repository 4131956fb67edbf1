package app.doh;

import com.fongmi.android.tv.App;

/**
 * A DNS-over-HTTPS server: its name and URL. An empty URL is the system's own resolver.
 */
public final class DohEntry {

    private final String name;
    private final String url;

    public DohEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        // A null URL reads as empty, which means the system resolver.
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        // This JSON is what the saved DoH choice is compared against.
        return App.instance.gson.toJson(this);
    }
}
