/*
 * Handles taps on a second group of settings rows, with the action chosen by mode. The mode 0 edit
 * dialog and the default pick dialog both use pendingMode 0. Mode 4 picks a scale, mode 5 picks a
 * DoH entry and mode 6 shows a privacy notice that back cannot dismiss. Modes 2 and 3 cycle a
 * stored index with wrap-around, mode 1 runs a source load on a new thread, mode 7 opens a web
 * page and mode 8 runs a config task.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.adapter.SourceAdapter;
import app.config.ConfigTask;
import app.config.SourceLoader;
import app.dialog.EditDialog;
import app.dialog.PickDialog;
import app.dialog.SelectDialog;
import app.dispatch.TaskRunner;
import app.notify.Notice;
import app.prefs.Prefs;

public final class SettingClickListener implements View.OnClickListener {

    public final SettingFragment fragment;
    public final int mode;

    public SettingClickListener(SettingFragment settingFragment, int mode) {
        this.mode = mode;
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                EditDialog editDialog = new EditDialog(this.fragment);
                this.fragment.pendingMode = 0;
                editDialog.type = 0;
                editDialog.show();
                return;

            case 1:
                Notice.showProgress(this.fragment.getActivity());
                SourceLoader loader = SourceLoader.Holder.INSTANCE;
                LoadCallback callback = new LoadCallback(this.fragment);
                // TaskRunner is given the loader, the callback and the code 17. It runs on a plain
                // new thread rather than through App.execute as mode 8 does.
                new Thread(new TaskRunner(loader, callback, 17)).start();
                return;

            case 2:// 解锁密码
                int unlock = Setting.getUnlock();
                // For example, with two unlock options, index 1 is the last and goes back to 0.
                // The stored "jiesuo" index then picks the label.
                if (unlock != fragment.unlockOptions.length - 1) {
                    unlock++;
                } else {
                    unlock = 0;
                }
                Prefs.put("jiesuo", unlock);
                fragment.binding.unlockText.setText(fragment.unlockOptions[unlock]);
                // Like the kb cycle in SettingActionListener, this cycle also refreshes the pages
                // after storing.
                fragment.refreshPages(fragment.getContext());
                return;

            case 3:
                int decode = Setting.getDecode();
                if (decode != fragment.decodeOptions.length - 1) {
                    decode++;
                } else {
                    decode = 0;
                }
                Prefs.put("decode", decode);
                fragment.binding.decodeText.setText(fragment.decodeOptions[decode]);
                return;

            case 4:
                MaterialAlertDialogBuilder scaleBuilder = new MaterialAlertDialogBuilder(this.fragment.getActivity());
                scaleBuilder.setTitle(R.string.setting_scale);
                MaterialAlertDialogBuilder scaleNegative = scaleBuilder.setNegativeButton(R.string.dialog_negative, null);
                // Preselects the stored scale. OptionPickListener mode 0 writes the chosen row
                // back under "scale".
                scaleNegative.setSingleChoiceItems(fragment.scaleOptions, Setting.getScale(), new OptionPickListener(this.fragment, 0));
                scaleNegative.show();
                return;

            case 5:// DoH
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.fragment.getActivity());
                builder.setTitle(R.string.setting_doh);
                MaterialAlertDialogBuilder negative = builder.setNegativeButton(R.string.dialog_negative, null);
                // getDohNames and getDohIndex must follow the order of the DoH list, because
                // DohPickListener uses the tapped row to index that list.
                negative.setSingleChoiceItems(fragment.getDohNames(), fragment.getDohIndex(), new DohPickListener(this.fragment, 0));
                negative.show();
                return;


            case 6:
                MaterialAlertDialogBuilder privacyBuilder = new MaterialAlertDialogBuilder(this.fragment.getActivity());
                privacyBuilder.setTitle(R.string.setting_aboutPrivacy);
                // Reject uses DohPickListener mode 1, which ends the process, and accept only
                // closes the dialog. setCancelable(false) leaves those two buttons as the only
                // ways out.
                MaterialAlertDialogBuilder cancelable = privacyBuilder.setNegativeButton(R.string.setting_privacyReject, new DohPickListener(this.fragment, 1)).setPositiveButton(R.string.setting_privacyAccept, null).setCancelable(false);
                this.fragment.policyDialog = cancelable.create();
                this.fragment.policyDialog.setMessage(this.fragment.getString(R.string.setting_privacyPolicy));
                this.fragment.policyDialog.show();
                return;

            case 7:
                this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/")));
                return;

            case 8:
                ConfigCallback configCallback = new ConfigCallback(this.fragment);
                App.execute(new ConfigTask(configCallback, 2));
                return;

            case 9:
                SelectDialog selectDialog = new SelectDialog(this.fragment);
                SourceAdapter adapter = selectDialog.adapter;
                // Both search and change are turned on in the dialog's adapter before it is shown,
                // so the first display already uses them.
                adapter.search = true;
                adapter.change = true;
                selectDialog.show();
                return;

            default:
                PickDialog pickDialog = new PickDialog(this.fragment);
                this.fragment.pendingMode = 0;
                pickDialog.type = 0;
                pickDialog.show();
        }
    }
}
