package utils;

public final class UrlUtils {

    /** An address without a scheme is taken as http. */
    public static String normalize(String url) {
        return url.isEmpty() || url.contains("://") ? url : "http://" + url;
    }
}
