/*
 * Handles taps on settings rows, one instance per row, with the action chosen by the mode given at
 * construction. Modes 1 to 3 step a stored index through its options array and wrap to zero. Mode
 * 4 opens the font-size dialog, and modes 5, 7 and the default open edit or pick dialogs after
 * recording pendingMode on the fragment. Mode 6 builds a plain-text share, mode 0 cycles the
 * source level, mode 8 starts an update check and mode 9 shows a confirm dialog.
 */
package app.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import java.util.Objects;
import java.util.UUID;

import app.config.SourceLoader;
import app.dialog.ConfirmDialog;
import app.dialog.EditDialog;
import app.dialog.PickDialog;
import app.notify.Notice;
import app.prefs.Prefs;
import app.share.ShareIntents;
import app.update.Updater;

public final class SettingActionListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final int mode;

    public SettingActionListener(SettingFragment settingFragment, int mode) {
        this.mode = mode;
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Levels below 4 advance by one and 4 wraps to 1. For example, 2 gives 3 and 4
                // gives 1.
                SourceLoader.setLevel(Setting.getLevel() != 4 ? 1 + Setting.getLevel() : 1);
                return;

            case 1:
                int kb = Setting.getKb();
                // With kbOptions of length 3, index 2 is the last and wraps to 0, while 0 gives 1.
                // The label is then read with the new index.
                if (kb != fragment.kbOptions.length - 1) {
                    kb++;
                } else {
                    kb = 0;
                }
                Prefs.put("kb000", kb);
                fragment.binding.kbText.setText(fragment.kbOptions[kb]);
                fragment.refreshPages(fragment.getContext());
                return;

            case 2: // 默认播放器
                int player = Setting.getPlayer();
                if (player != fragment.playerOptions.length - 1) {
                    player++;
                } else {
                    player = 0;
                }
                Prefs.put("player", player);
                fragment.binding.playerText.setText(fragment.playerOptions[player]);
                return;

            case 3:// 默认渲染
                int render = Setting.getRender();
                if (render != fragment.renderOptions.length - 1) {
                    render++;
                } else {
                    render = 0;
                }
                Prefs.put("render", render);
                fragment.binding.renderText.setText(fragment.renderOptions[render]);
                return;

            case 4: // 字体大小
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.fragment.getActivity());
                builder.setTitle(R.string.setting_size);
                MaterialAlertDialogBuilder negative = builder.setNegativeButton(R.string.dialog_negative, null);
                // The dialog preselects the stored size, and OptionPickListener mode 1 stores and
                // shows the chosen row.
                negative.setSingleChoiceItems(fragment.sizeOptions, Setting.getSize(), new OptionPickListener(this.fragment, 1));
                negative.show();
                return;

            case 5:
                EditDialog editDialog = new EditDialog(fragment);
                // pendingMode and the dialog's type are kept equal: 1 here, 2 for mode 7, and 0
                // for the edit row in SettingClickListener.
                this.fragment.pendingMode = 1;
                editDialog.type = 1;
                editDialog.show();
                return;

            case 6: // 分享

                Context context = fragment.getActivity();
                Objects.requireNonNull(context);

                Context baseContext = context;
                Activity activity = null;

                // 查找宿主 Activity
                while (baseContext instanceof ContextWrapper) {
                    if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                        break;
                    }
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                }
                // A fresh random UUID with its dashes removed is cut to its first 10 hex
                // characters and put in front of the share text, so each share carries a different
                // prefix.
                String uuid = String.valueOf(UUID.randomUUID()).replaceAll("-", "").substring(0, 10);
                // The calling package is put under both the androidx and the support-library keys
                // so either reader finds it.
                Intent share = new Intent().setAction("android.intent.action.SEND").putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName()).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    share.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                // The action is set again and any stream extra is removed, so the intent goes out
                // as a plain text share.
                share.setType("text/plain").putExtra("android.intent.extra.TEXT", (CharSequence) (uuid + fragment.getString(R.string.setting_shareContent))).setAction("android.intent.action.SEND").removeExtra("android.intent.extra.STREAM");
                ShareIntents.prepare(share);
                context.startActivity(Intent.createChooser(share, (CharSequence) null));
                return;

            case 7:
                EditDialog fallbackDialog = new EditDialog(fragment);
                this.fragment.pendingMode = 2;
                fallbackDialog.type = 2;
                fallbackDialog.show();
                return;
            case 8:
                Updater updater = Updater.Holder.INSTANCE;
                Notice.showToast(R.string.update_check);
                Prefs.put("update", Boolean.TRUE);
                // updater is read once, on the click, and captured by the lambda.
                App.execute(() -> updater.check());
                return;

            case 9:
                ConfirmDialog confirmDialog = new ConfirmDialog(this.fragment);
                confirmDialog.show();
                return;

            default:
                // Any mode outside 0 to 9 opens a PickDialog with pendingMode and type 1, matching
                // the edit dialog of mode 5.
                PickDialog pickDialog = new PickDialog(fragment);
                this.fragment.pendingMode = 1;
                pickDialog.type = 1;
                pickDialog.show();
        }

    }
}
