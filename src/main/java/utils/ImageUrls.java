package utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Turns a picture's address into what Glide loads: a web address as a GlideUrl.
 */
public final class ImageUrls {

    public static Object toModel(String pic) {
        // The prefix also matches https. Other strings, such as file paths, go to Glide unchanged;
        // pic must not be null.
        return pic.startsWith("http") ? new GlideUrl(pic) : pic;
    }
}
