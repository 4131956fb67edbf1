package app.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.recyclerview.widget.RecyclerView;

import adapters.KeepAdapter;

import app.config.SiteLoader;
import app.dialog.EditDialog;

import app.listeners.DialogClickHandler;

import bean.DeviceInfo;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.o00.android.movie.R;

import dialog.DocumentPicker;
import dialog.SyncDialog;

import java.util.Objects;

import notice.NoticeView;

import okhttp3.FormBody;

import sheet.SlideUpDialog;

import textfield.PasswordIconDelegate;

import util.ViewUtil;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // action selects both the handler and the expected type of target. A wrong pairing fails
        // with ClassCastException.
        switch (action) {
            case 0:
                androidx.media3.ui.PlayerControlView.hide((androidx.media3.ui.PlayerControlView) target);
                break;
            case 1:
                androidx.media3.ui.PlayerControlView.AudioTrackAdapter audioAdapter = (androidx.media3.ui.PlayerControlView.AudioTrackAdapter) target;
                Player player = audioAdapter.controller.player;
                // Nothing changes unless a player exists and reports that command available.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters parameters = audioAdapter.controller.player.getTrackSelectionParameters();
                    // Clears audio overrides and re-enables that type, keeping all other
                    // selection parameters.
                    audioAdapter.controller.player.setTrackSelectionParameters(parameters.buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                            .build());
                    androidx.media3.ui.PlayerControlView controlView = audioAdapter.controller;
                    // The auto string is stored only after the new parameters are applied.
                    controlView.p.b[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    audioAdapter.controller.popup.dismiss();
                }
                break;
            case 2:
                androidx.media3.ui.PlayerControlView.SettingViewHolder f = (androidx.media3.ui.PlayerControlView.SettingViewHolder) target;
                androidx.media3.ui.PlayerControlView controller = f.controller;
                // Positions 0 and 1 open q or s anchored at J. Any other position only closes the
                // popup and returns.
                int type = f.getAdapterPosition();
                RecyclerView.Adapter<?> adapter;
                if (type == 0) {
                    adapter = controller.q;
                } else if (type == 1) {
                    adapter = controller.s;
                } else {
                    controller.popup.dismiss();
                    return;
                }
                View anchor = controller.J;
                // J must be set; a null anchor throws before e() runs.
                Objects.requireNonNull(anchor);
                controller.e(adapter, anchor);
                break;
            case 3:
                ControllerLayout.handleClick((ControllerLayout) target, view);
                break;
            case 4:
                Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(NoticeView.link.isEmpty() ? "https://portal.example/" : NoticeView.link));
                view.getContext().startActivity(intent4);
                break;
            case 5:
                CollectActivity collectActivity = (CollectActivity) target;
                // The keyboard is hidden first, and the follow-up is posted to run 50 ms later
                // instead of inline.
                ViewUtil.hideKeyboard(collectActivity.binding.searchInput);
                App.postDelayed(collectActivity::showSites, 50);
                break;
            case 6:
                CrashActivity crashActivity = (CrashActivity) target;
                AlertDialog.Builder crashBuilder = new AlertDialog.Builder(crashActivity);
                crashBuilder.setTitle(R.string.crash_details_title);
                String f2 = CustomActivityOnCrash.getAllErrorDetailsFromIntent(crashActivity, crashActivity.getIntent());
                crashBuilder.setMessage(f2);
                crashBuilder.setPositiveButton(R.string.crash_details_close, null).show();
                break;
            case 7:
                HistoryActivity historyActivity = (HistoryActivity) target;
                SyncDialog webdav7 = new SyncDialog();
                webdav7.type = "history";
                webdav7.body.add("device", DeviceInfo.current().toString());
                FormBody.Builder builder = webdav7.body;
                Gson gson = App.instance.gson;
                // Only history matching the current config id is sent. url is added only when set.
                int today = SiteLoader.getCid();
                builder.add("targets", gson.toJson(AppDatabase.get().getHistoryDao().findByConfig(today)));
                if (SiteLoader.getUrl() != null) {
                    webdav7.body.add("url", SiteLoader.getUrl());
                }
                webdav7.show(historyActivity);
                break;
            case 8:
                KeepActivity keepActivity = (KeepActivity) target;
                KeepAdapter keepAdapter = keepActivity.adapter;
                // In delete mode, ask before deleting. With items, enter delete mode. With none,
                // hide the button.
                if (keepAdapter.editing) {
                    MaterialAlertDialogBuilder deleteBuilder = new MaterialAlertDialogBuilder(keepActivity);
                    deleteBuilder.setTitle(R.string.dialog_delete_record);
                    deleteBuilder.setMessage(R.string.dialog_delete_keep);
                    deleteBuilder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new DialogClickHandler(keepActivity, 0)).show();
                } else if (keepAdapter.getItemCount() > 0) {
                    keepActivity.adapter.setEditing(true);
                } else {
                    keepActivity.binding.refresh.setVisibility(View.GONE);
                }
                break;
            case 9:
                EditDialog fragment9 = (EditDialog) target;
                fragment9.confirm(true);
                break;
            case 10:
                DocumentPicker documentChooser = (DocumentPicker) target;
                Fragment fragment10 = documentChooser.fragment;
                String[] mimeTypes = "*/*".split(" ");
                Intent intent10 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent10.setType(mimeTypes[0]);
                intent10.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                intent10.putExtra("android.intent.extra.LOCAL_ONLY", true);
                intent10.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                Intent dataIntent = Intent.createChooser(intent10, "");
                // Results return under request code 9999. With no fragment nothing is launched,
                // but the dialog still closes.
                if (fragment10 != null) {
                    fragment10.startActivityForResult(dataIntent, 9999);
                }
                documentChooser.dialog.dismiss();
                break;
            case 11:
                SyncDialog fragment11 = (SyncDialog) target;
                fragment11.refresh();
                break;
            case 13:
                SlideUpDialog sheetDialog = (SlideUpDialog) target;
                // Cancels only when the dialog is cancelable and showing.
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // windowCloseOnTouchOutside is read from the theme once, defaulting to true,
                    // and cached through closeOnTouchOutsideSet. The TypedArray is recycled right
                    // after the read.
                    if (!sheetDialog.closeOnTouchOutsideSet) {
                        TypedArray a = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.closeOnTouchOutside = a.getBoolean(0, true);
                        a.recycle();
                        sheetDialog.closeOnTouchOutsideSet = true;
                    }
                    if (sheetDialog.closeOnTouchOutside) {
                        sheetDialog.cancel();
                    }
                }
                break;
            default:
                // Action 12 and any other unlisted action land here and expect a
                // PasswordIconDelegate.
                PasswordIconDelegate editHolder = (PasswordIconDelegate) target;
                if (editHolder.editText != null) {
                    // The caret position is taken before the transformation changes and restored
                    // afterwards. A negative value is not restored.
                    int selStart = editHolder.editText.getSelectionEnd();
                    TextView textView = editHolder.editText;
                    PasswordTransformationMethod method = null;
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        // текущий режим скрыт -> включаем показ
                        method = null;
                    } else {
                        // включаем режим скрытия
                        method = PasswordTransformationMethod.getInstance();
                    }
                    editHolder.editText.setTransformationMethod(method);
                    if (selStart >= 0) editHolder.editText.setSelection(selStart);
                    editHolder.refreshIconState();
                }
                break;
        }
    }
}
