package models;

import java.util.Objects;

/**
 * A live channel: its name, stream URL and EPG URL; epg holds the EPG once it has arrived.
 */
public class Channel {

    private String name;
    private String url;
    private String epgUrl;
    public Epg epg;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getEpgUrl() {
        return epgUrl == null ? "" : epgUrl;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by name and URL only; the EPG URL and epg do not count. A null name equals an
        // empty one.
        return other instanceof Channel && getName().equals(((Channel) other).getName()) && getUrl().equals(((Channel) other).getUrl());
    }

    @Override
    public int hashCode() {
        // Hashes the same two values equals compares, so equal channels hash alike.
        return Objects.hash(getName(), getUrl());
    }
}
