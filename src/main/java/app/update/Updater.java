package app.update;

import android.content.Intent;
import android.net.Uri;

import com.fongmi.android.tv.App;
import com.google.gson.JsonObject;
import com.o00.android.movie.R;

import app.net.NetClient;
import app.prefs.Prefs;
import dialog.ActionDialog;

/**
 * Asks the update URL (setting "update_url") for the newest version: {"code": n, "name": "...",
 * "url": "..."}. A code above the app's own is announced on the screen shown, with its download.
 */
public final class Updater {

    public static final class Holder {
        public static final Updater INSTANCE = new Updater();
    }

    public void check() {
        try {
            // A failed fetch, a bad answer or a missing field throws and ends in the catch, so no
            // dialog shows.
            JsonObject latest = App.instance.gson.fromJson(NetClient.Holder.INSTANCE.fetch(Prefs.getString("update_url", "https://portal.example/update.json")), JsonObject.class);
            // getLongVersionCode needs API 28 or newer.
            long own = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).getLongVersionCode();
            if (latest.get("code").getAsLong() > own) {
                String text = App.instance.getString(R.string.update_found, latest.get("name").getAsString());
                String url = latest.get("url").getAsString();
                // The dialog is built on the main thread, on the activity resumed when it runs.
                App.post(() -> new ActionDialog(App.activity(), text, R.string.update_download,
                        () -> App.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))).show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
