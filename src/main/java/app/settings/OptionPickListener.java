/*
 * Handles a row chosen in the scale or font-size dialog. Mode 0 shows and stores the scale index.
 * Any other mode does the same for size and posts RefreshEvent(7) so subscribers learn of the
 * change.
 */
package app.settings;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

import app.message.RefreshEvent;
import app.prefs.Prefs;

public final class OptionPickListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;
    public final int mode;

    public OptionPickListener(SettingFragment settingFragment, int mode) {
        this.mode = mode;
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                // which is the chosen row and is stored as-is, so the stored index stays aligned with
                // the order of scaleOptions.
                this.fragment.binding.scaleText.setText(this.fragment.scaleOptions[which]);
                Prefs.put("scale", which);
                dialogInterface.dismiss();
                return;
            default:
                // which indexes sizeOptions, the same array SettingActionListener passes to the
                // size dialog, so the two must stay in step.
                this.fragment.binding.sizeText.setText(this.fragment.sizeOptions[which]);
                Prefs.put("size", which);
                EventBus.getDefault().post(new RefreshEvent(7));
                dialogInterface.dismiss();
        }
    }
}
