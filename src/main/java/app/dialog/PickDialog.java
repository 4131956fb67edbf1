/*
 * Lists the saved URLs of one config type in a dialog titled from config_types, and hands the
 * picked Config to the settings page's setConfig.
 */
package app.dialog;

import com.fongmi.android.tv.db.AppDatabase;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import java.util.List;

import app.bean.Config;
import app.settings.SettingFragment;

/**
 * Lists the saved configs of its type, the last used first; a pick is set on the settings page.
 */
public final class PickDialog {

    private final SettingFragment fragment;
    /**
     * Must be set before show; it selects which configs are listed and indexes the title.
     */
    public int type;

    public PickDialog(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        List<Config> configs = AppDatabase.get().getConfigDao().findByType(type);
        String[] urls = new String[configs.size()];
        // The URL array keeps the order of configs, so the clicked index maps back to the same
        // Config. With nothing saved, the dialog shows only its title.
        for (int i = 0; i < urls.length; i++) urls[i] = configs.get(i).getUrl();
        new MaterialAlertDialogBuilder(fragment.requireActivity())
                .setTitle(fragment.getResources().getStringArray(R.array.config_types)[type])
                .setItems(urls, (dialog, which) -> fragment.setConfig(configs.get(which))).show();
    }
}
