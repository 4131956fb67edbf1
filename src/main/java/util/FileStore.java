package util;

import com.fongmi.android.tv.App;

import java.io.File;

public final class FileStore {

    /** Where the config of the type is kept between loads. */
    public static File cacheFile(int type) {
        // Type 2 gives config_2.json. The system may delete cache files when storage runs low.
        return new File(App.instance.getCacheDir(), "config_" + type + ".json");
    }
}
