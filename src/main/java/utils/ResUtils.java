/*
 * Reads string arrays from the application's resources and tells whether a context's current
 * configuration is landscape.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

import com.fongmi.android.tv.App;

public final class ResUtils {

    public static String[] getArray(int resId) {
        return App.instance.getResources().getStringArray(resId);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
