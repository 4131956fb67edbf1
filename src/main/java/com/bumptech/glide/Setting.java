package com.bumptech.glide;

import app.prefs.Prefs;

/**
 * The app's settings, each read under the key the screens save it with.
 */
public final class Setting {

    public static int getLevel() {
        return Prefs.getInt("level", 0);
    }

    public static int getKb() {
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
        return Prefs.getInt("jiesuo", 0);
    }

    public static int getDecode() {
        return Prefs.getInt("decode", 0);
    }

    public static int getScale() {
        return Prefs.getInt("scale", 0);
    }

    /** Whether the detail screen shows the video's picture behind its header. */
    public static int getBackdrop() {
        return Prefs.getInt("backdrop", 1);
    }
}
