/*
 * A second click dispatcher of the same shape: the action code chosen at construction selects a
 * branch, and the Object target is cast to that branch's type, so a mismatched pair throws
 * ClassCastException. The branches cover the player controller's audio reset and settings menu, a
 * notice link, the collect search, crash details, history sync, the keep list's delete flow, the
 * edit and sync dialogs, a document chooser, outside-touch cancel of a slide-up sheet and the
 * password visibility toggle. Code 12 has no branch of its own and, like every value above 13,
 * reaches the password toggle.
 */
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
        switch (action) {
            case 0:
                androidx.media3.ui.PlayerControlView.hide((androidx.media3.ui.PlayerControlView) target);
                break;
            case 1:
                androidx.media3.ui.PlayerControlView.AudioTrackAdapter audioAdapter = (androidx.media3.ui.PlayerControlView.AudioTrackAdapter) target;
                // The player is read once for the null check. The calls below read the
                // controller's field again.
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
                    controlView.p.b[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    audioAdapter.controller.popup.dismiss();
                }
                break;
            case 2:
                androidx.media3.ui.PlayerControlView.SettingViewHolder holder = (androidx.media3.ui.PlayerControlView.SettingViewHolder) target;
                androidx.media3.ui.PlayerControlView controller = holder.controller;
                // Only rows 0 and 1 go on. RecyclerView.NO_POSITION or any other row dismisses the
                // popup and returns before the anchor is read.
                int position = holder.getAdapterPosition();
                RecyclerView.Adapter<?> adapter;
                if (position == 0) {
                    adapter = controller.q;
                } else if (position == 1) {
                    adapter = controller.s;
                } else {
                    controller.popup.dismiss();
                    return;
                }
                View anchor = controller.J;
                // The anchor must be set; a null anchor throws here, before e is called.
                Objects.requireNonNull(anchor);
                controller.e(adapter, anchor);
                break;
            case 3:
                ControllerLayout.handleClick((ControllerLayout) target, view);
                break;
            case 4:
                // An empty notice link falls back to a fixed address. The intent is started from
                // the clicked view's context.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NoticeView.link.isEmpty() ? "https://portal.example/" : NoticeView.link));
                view.getContext().startActivity(intent);
                break;
            case 5:
                CollectActivity collectActivity = (CollectActivity) target;
                ViewUtil.hideKeyboard(collectActivity.binding.searchInput);
                // The keyboard is hidden first and showSites runs 50 ms later, so the sites appear
                // after the hide request has been handled.
                App.postDelayed(collectActivity::showSites, 50);
                break;
            case 6:
                CrashActivity crashActivity = (CrashActivity) target;
                AlertDialog.Builder crashBuilder = new AlertDialog.Builder(crashActivity);
                crashBuilder.setTitle(R.string.crash_details_title);
                String details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(crashActivity, crashActivity.getIntent());
                crashBuilder.setMessage(details);
                // Unlike the library's error screen, this dialog has no copy button and keeps the
                // default message text size.
                crashBuilder.setPositiveButton(R.string.crash_details_close, null).show();
                break;
            case 7:
                HistoryActivity historyActivity = (HistoryActivity) target;
                SyncDialog historySync = new SyncDialog();
                // The body gets device and targets fields, plus url when a site URL is known.
                historySync.type = "history";
                historySync.body.add("device", DeviceInfo.current().toString());
                // builder is the same object as historySync.body, so targets goes into the same
                // form.
                FormBody.Builder builder = historySync.body;
                Gson gson = App.instance.gson;
                int cid = SiteLoader.getCid();
                // targets holds only the history entries of the current config id, serialized with
                // the shared Gson.
                builder.add("targets", gson.toJson(AppDatabase.get().getHistoryDao().findByConfig(cid)));
                // The url field is omitted when getUrl returns null.
                if (SiteLoader.getUrl() != null) {
                    historySync.body.add("url", SiteLoader.getUrl());
                }
                historySync.show(historyActivity);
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
                    // Confirming routes to DialogClickHandler with code 0, and the negative button
                    // only closes the dialog.
                    deleteBuilder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new DialogClickHandler(keepActivity, 0)).show();
                } else if (keepAdapter.getItemCount() > 0) {
                    keepActivity.adapter.setEditing(true);
                } else {
                    keepActivity.binding.refresh.setVisibility(View.GONE);
                }
                break;
            case 9:
                EditDialog editDialog = (EditDialog) target;
                editDialog.confirm(true);
                break;
            case 10:
                DocumentPicker documentPicker = (DocumentPicker) target;
                Fragment fragment = documentPicker.fragment;
                // The pattern has no space, so the array has one element, used for both setType
                // and the MIME_TYPES extra.
                String[] mimeTypes = "*/*".split(" ");
                Intent openDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                openDocument.setType(mimeTypes[0]);
                openDocument.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                openDocument.putExtra("android.intent.extra.LOCAL_ONLY", true);
                openDocument.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                // Only one local document can be picked. A missing fragment starts no chooser, yet
                // the dialog still closes.
                Intent dataIntent = Intent.createChooser(openDocument, "");
                if (fragment != null) {
                    // Request code 9999 marks the picker result for the fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(dataIntent, 9999);
                }
                documentPicker.dialog.dismiss();
                break;
            case 11:
                SyncDialog syncDialog = (SyncDialog) target;
                // The dialog is refreshed in place and is not dismissed here.
                syncDialog.refresh();
                break;
            case 13:
                SlideUpDialog sheetDialog = (SlideUpDialog) target;
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // The windowCloseOnTouchOutside theme attribute is read once and cached,
                    // defaulting to true when the theme leaves it unset. recycle returns the
                    // TypedArray for reuse.
                    if (!sheetDialog.closeOnTouchOutsideSet) {
                        TypedArray attributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.closeOnTouchOutside = attributes.getBoolean(0, true);
                        attributes.recycle();
                        // With the flag set, later taps skip the attribute lookup.
                        sheetDialog.closeOnTouchOutsideSet = true;
                    }
                    // A theme that turns outside-close off keeps the sheet open even when it is
                    // cancelable.
                    if (sheetDialog.closeOnTouchOutside) {
                        sheetDialog.cancel();
                    }
                }
                break;
            default:
                PasswordIconDelegate passwordIcon = (PasswordIconDelegate) target;
                if (passwordIcon.editText != null) {
                    // Changing the transformation method can move the cursor, so the selection end
                    // is saved first and put back afterwards.
                    int selectionEnd = passwordIcon.editText.getSelectionEnd();
                    TextView textView = passwordIcon.editText;
                    PasswordTransformationMethod method = null;
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        // текущий режим скрыт -> включаем показ
                        method = null;
                    } else {
                        // включаем режим скрытия
                        method = PasswordTransformationMethod.getInstance();
                    }
                    passwordIcon.editText.setTransformationMethod(method);
                    // A negative end, which means there is no selection, is not restored.
                    if (selectionEnd >= 0) passwordIcon.editText.setSelection(selectionEnd);
                    // The icon state is refreshed last, so it matches the new mode.
                    passwordIcon.refreshIconState();
                }
                break;
        }
    }
}
