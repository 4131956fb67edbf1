package com.bumptech.glide;

import app.prefs.Prefs;

/**
 * The app's settings, each read under the key the screens save it with.
 */
public final class Setting {

    /**
     * Each getter falls back to 0 when its key was never saved; only backdrop falls back to 1.
     */
    public static int getLevel() {
        return Prefs.getInt("level", 0);
    }

    public static int getKb() {
        // The keys stand as the screens save them; renaming one loses the saved value.
        return Prefs.getInt("kb000", 0);
    }

    public static int getPlayer() {
        return Prefs.getInt("player", 0);
    }

    public static int getRender() {
        return Prefs.getInt("render", 0);
    }

    public static int getSize() {
        return Prefs.getInt("size", 0);
    }

    public static int getUnlock() {
        // Reads the key "jiesuo".
        return Prefs.getInt("jiesuo", 0);
    }

    public static int getDecode() {
        return Prefs.getInt("decode", 0);
    }

    public static int getScale() {
        return Prefs.getInt("scale", 0);
    }

    public static int getScaleLive() {
        return Prefs.getInt("scale_live", 0);
    }

    /** Whether switching channels goes on from the last to the first and back. */
    public static boolean getAcross() {
        return Prefs.getBoolean("across", false);
    }

    /** Whether a channel that fails to play gives way to the next. */
    public static boolean getChange() {
        return Prefs.getBoolean("change", false);
    }

    /** Whether the detail screen shows the video's picture behind its header. */
    public static int getBackdrop() {
        // An int, not a boolean; 1 when never saved.
        return Prefs.getInt("backdrop", 1);
    }
}
