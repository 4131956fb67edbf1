/*
 * Dispatches a click to one of many screens and widgets, chosen by the action code given at
 * construction. The target is stored as Object and cast inside each branch, so the action code and
 * the target's type must be paired correctly or the click throws ClassCastException. Codes 0 to 12
 * have their own branches, and every other value falls through to the popup-icon toggle. The
 * branches cover hiding the player controller, resetting subtitles, crash screens, the history and
 * keep lists, sync and scan dialogs, a document chooser and text-field icons.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import adapters.HistoryAdapter;

import app.dialog.EditDialog;

import bean.DeviceInfo;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.fongmi.android.tv.ui.activity.ScanActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import dialog.ActionDialog;
import dialog.DocumentPicker;
import dialog.SyncDialog;

import handlers.ActivityDialogHandler;

import java.util.Objects;

import models.Keep;

import textfield.ClearIconDelegate;
import textfield.PopupIconDelegate;

public final class ControlClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ControlClickListener(Object target, int action) {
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
                androidx.media3.ui.PlayerControlView.TextTrackAdapter trackAdapter = (androidx.media3.ui.PlayerControlView.TextTrackAdapter) target;
                Player player = trackAdapter.controller.player;
                // Parameters change only when a player exists and reports that command available.
                // Otherwise the popup stays open.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    // The selection ignores every text selection flag except forced, so
                    // default-flagged subtitles are no longer picked automatically while forced
                    // ones still can be.
                    TrackSelectionParameters parameters = trackAdapter.controller.player.getTrackSelectionParameters();
                    // Built from the current parameters, so only text overrides and the text
                    // selection are reset.
                    trackAdapter.controller.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                    trackAdapter.controller.popup.dismiss();
                }
                break;
            case 2:
                ControllerLayout.handleClick((ControllerLayout) target, view);
                break;
            case 3:
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) target;
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(defaultErrorActivity);
                errorBuilder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                String details = CustomActivityOnCrash.getAllErrorDetailsFromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                errorBuilder.setMessage(details);
                // show() builds the dialog before findViewById runs, so the platform message view
                // can be looked up. The copy button is handled by ActivityDialogHandler with code
                // 0.
                View messageText = errorBuilder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                        .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new ActivityDialogHandler(defaultErrorActivity, 0)).show().findViewById(android.R.id.message);
                // findViewById can return null, so the size is applied only when the view is
                // found. getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
                if (messageText != null) {
                    ((TextView) messageText).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultErrorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                break;
            case 4:
                CollectActivity collectActivity = (CollectActivity) target;
                // Mode 3 is used while a search is active and mode 4 otherwise; what each mode
                // displays is decided by showView.
                int mode;
                if (!collectActivity.searchState.isActive()) {
                    mode = 4;
                } else {
                    mode = 3;
                }
                collectActivity.showView(mode);
                break;
            case 5:
                CrashActivity crashActivity = (CrashActivity) target;
                CaocConfig crashData = CustomActivityOnCrash.getConfigFromIntent(crashActivity.getIntent());
                // If the intent carries no config, this throws NullPointerException before any
                // restart is attempted.
                Objects.requireNonNull(crashData);
                CustomActivityOnCrash.restartApplication(crashActivity, crashData);
                break;
            case 6:
                HistoryActivity historyActivity = (HistoryActivity) target;
                HistoryAdapter historyAdapter = historyActivity.adapter;
                // In delete mode, ask before deleting. With items, enter delete mode. With none,
                // hide the button.
                if (historyAdapter.editing) {
                    MaterialAlertDialogBuilder deleteBuilder = new MaterialAlertDialogBuilder(historyActivity);
                    deleteBuilder.setTitle(R.string.dialog_delete_record);
                    deleteBuilder.setMessage(R.string.dialog_delete_history);
                    // The positive button routes to ActivityDialogHandler with code 1, and the
                    // negative button only closes the dialog.
                    deleteBuilder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new ActivityDialogHandler(historyActivity, 1)).show();
                } else if (historyAdapter.getItemCount() > 0) {
                    historyActivity.adapter.setEditing(true);
                } else {
                    historyActivity.binding.refresh.setVisibility(View.GONE);
                }
                break;
            case 7:
                KeepActivity keepActivity = (KeepActivity) target;
                // The type and all three form fields are set before show is called.
                SyncDialog keepSync = new SyncDialog();
                keepSync.type = "keep";
                keepSync.body.add("device", DeviceInfo.current().toString());
                // targets holds every keep entry and configs holds every stored config, both
                // serialized with the app's shared Gson.
                keepSync.body.add("targets", App.instance.gson.toJson(Keep.getAll()));
                keepSync.body.add("configs", App.instance.gson.toJson(AppDatabase.get().getConfigDao().findAll()));
                keepSync.show(keepActivity);
                break;
            case 8:
                EditDialog editDialog = (EditDialog) target;
                Activity activity = editDialog.requireActivity();
                // Request code 1 identifies the scan result when it returns to the dialog's
                // onActivityResult.
                editDialog.startActivityForResult(new Intent(activity, ScanActivity.class), 1);
                break;
            case 9:
                DocumentPicker documentPicker = (DocumentPicker) target;
                Fragment fragment = documentPicker.fragment;
                // The pattern contains no space, so the split gives a one-element array, and
                // setType and the MIME_TYPES extra carry the same pattern.
                String[] mimeTypes = "*/*".split(" ");
                Intent openDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                openDocument.setType(mimeTypes[0]);
                openDocument.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                openDocument.putExtra("android.intent.extra.LOCAL_ONLY", true);
                openDocument.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                // The chooser wraps the open-document intent, and LOCAL_ONLY with ALLOW_MULTIPLE
                // false limits the pick to one on-device document.
                Intent dataIntent = Intent.createChooser(openDocument, "");
                // Without a fragment no chooser starts, but the dialog below is still dismissed.
                if (fragment != null) {
                    // Request code 9999 marks this result when it returns to the fragment.
                    fragment.startActivityForResult(dataIntent, 9999);
                }
                documentPicker.dialog.dismiss();
                break;
            case 10:
                ActionDialog actionDialog = (ActionDialog) target;
                actionDialog.runAction();
                break;
            case 11:
                SyncDialog syncDialog = (SyncDialog) target;
                Activity context = syncDialog.requireActivity();
                // Unlike the edit dialog, this starts the scan screen without expecting a result.
                context.startActivity(new Intent(context, ScanActivity.class));
                break;
            case 12:
                ClearIconDelegate clearIcon = (ClearIconDelegate) target;
                // With no EditText nothing happens. A null Editable skips the clear, but the icon
                // state is still refreshed.
                if (clearIcon.editText != null) {
                    Editable editable = clearIcon.editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    clearIcon.refreshIconState();
                }
                break;
            default:
                // Every action not matched above lands here, so any other code must be paired with
                // a PopupIconDelegate target.
                PopupIconDelegate popupIcon = (PopupIconDelegate) target;
                popupIcon.togglePopup();
                break;
        }
    }
}
