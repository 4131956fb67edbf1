package app.config;

import app.prefs.Prefs;

/**
 * Loads the app's source config and records its level.
 */
public final class SourceLoader {

    public static void setLevel(int level) {
        Prefs.put("level", level);
    }
}
