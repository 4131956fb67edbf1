/*
 * Handles a row tapped in a single-choice dialog. Mode 0 applies the chosen DoH entry to the
 * network client, saves it, updates the setting's label and reloads the current config. Any other
 * mode ends the process, and the privacy dialog's reject button uses that path.
 */
package app.settings;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.bean.Config;
import app.config.SiteLoader;
import app.doh.DohEntry;
import app.net.NetClient;
import app.notify.Notice;
import app.prefs.Prefs;

public final class DohPickListener  implements DialogInterface.OnClickListener {

    public final SettingFragment fragment;
    public final int mode;


    public DohPickListener(SettingFragment settingFragment, int mode) {
        this.mode = mode;
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                // which indexes getDohList() directly, so the dialog's names must be in the same
                // order. The cast assumes an ArrayList.
                DohEntry item = (DohEntry) ((ArrayList) SiteLoader.Holder.INSTANCE.getDohList()).get(which);
                NetClient.Holder.INSTANCE.setDoh(item);
                Notice.showProgress(this.fragment.getActivity());
                Prefs.put("doh", item.toString());
                this.fragment.binding.doh.setText(item.getName());
                // The reload runs on the current Config with a ReloadCallback bound to the
                // fragment. By then the label already shows the new name and a progress indicator
                // is up.
                SiteLoader.load(Config.current(), new ReloadCallback(this.fragment));
                dialogInterface.dismiss();
                return;
            default:
                System.exit(0);
        }
    }
}
