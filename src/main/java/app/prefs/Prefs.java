/*
 * Reads and writes the app's "setting" SharedPreferences file. put picks the typed writer from the
 * value's runtime class, so ints and booleans keep their types and anything else is stored in its
 * string form.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

/**
 * The app's settings store.
 */
public final class Prefs {

    private static SharedPreferences prefs() {
        // Fetched again on each call from the application instance.
        return App.instance.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Other numbers fall to the string branch: put with 5L stores "5" as a string, so getInt
        // on that key throws ClassCastException. A null value is stored as "null".
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        editor.apply();
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
