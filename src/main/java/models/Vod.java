/*
 * Holds a site's video with its details, its flags and each flag's episodes. The text getters
 * route through text, so callers always get a string, "" when the field is unset. The list getters
 * create and store an empty list on first read, so callers can add to what they get back.
 */
package models;

import android.text.TextUtils;

import com.fongmi.android.tv.App;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of a site, with its flags (the sources it plays from) and their episodes.
 */
public class Vod {

    private String key;
    private String id;
    private String name;
    private String pic;
    private String remarks;
    private String actor;
    private String content;
    private String director;
    private String year;
    private String area;
    private String typeName;
    private List<Flag> flags;

    private static String text(String value) {
        // Maps null to "" so every getter that uses it never returns null.
        return value == null ? "" : value;
    }

    /** The key of the site the video came from. */
    public String getKey() {
        return text(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return text(id);
    }

    public String getName() {
        return text(name);
    }

    /** The video's name, or the given one while the video has none. */
    public String getDisplayName(String name) {
        // An unset or empty own name falls back: with name null and "Movie" given, the result is
        // "Movie"; with both null, "".
        return TextUtils.isEmpty(this.name) ? text(name) : this.name;
    }

    public String getPic() {
        return text(pic);
    }

    public String getRemarks() {
        return text(remarks);
    }

    public String getActor() {
        return text(actor);
    }

    public String getContent() {
        return text(content);
    }

    public String getDirector() {
        return text(director);
    }

    public String getYear() {
        return text(year);
    }

    public String getArea() {
        return text(area);
    }

    public String getTypeName() {
        return text(typeName);
    }

    public List<Flag> getFlags() {
        // The created list is stored, so items added to it stay with the video.
        return flags == null ? flags = new ArrayList<>() : flags;
    }

    public static class Flag {

        private String flag;
        private List<Episode> episodes;

        public String getFlag() {
            return text(flag);
        }

        public List<Episode> getEpisodes() {
            // As with flags, an absent episode list becomes a stored empty one.
            return episodes == null ? episodes = new ArrayList<>() : episodes;
        }

        public static class Episode {

            private String name;
            private String url;
            /**
             * Starts false and is changed only by setSelected.
             */
            private boolean selected;

            public String getName() {
                return text(name);
            }

            public String getUrl() {
                return text(url);
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static List<Episode> listFrom(String json) {
                // The TypeToken keeps the element type, so Gson builds Episode objects rather than
                // maps.
                return App.instance.gson.fromJson(json, new TypeToken<List<Episode>>() {}.getType());
            }
        }
    }
}
