/*
 * Click handler for several dialogs, with kind choosing the action. Kind 0 clears all kept items,
 * 1 saves an edited config address, 2 only dismisses, and any other value passes the trimmed input
 * text to an InputDialog's callback. The target is cast to the type each kind expects, so the
 * target and kind must match.
 */
package app.listeners;

import android.content.DialogInterface;

import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.KeepActivity;

import app.bean.Config;
import app.dialog.EditDialog;
import dialogs.InputDialog;
import utils.UrlUtils;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int clickType) {
        this.kind = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                KeepActivity keepActivity = (KeepActivity) target;
                // The on-screen list is emptied and editing is switched off before the rows are
                // deleted from the database.
                keepActivity.adapter.items.clear();
                keepActivity.adapter.setEditing(false);
                keepActivity.adapter.notifyDataSetChanged();
                AppDatabase.get().getKeepDao().deleteAll();
                return;
            case 1:
                EditDialog configDialog = (EditDialog) target;
                String url = UrlUtils.normalize(configDialog.binding.input.getText().toString().trim());
                // An empty address deletes the stored config for the dialog's original url and
                // type. The callback still receives a config built from the empty address.
                if (url.isEmpty()) {
                    AppDatabase.get().getConfigDao().delete(configDialog.url, configDialog.type);
                }
                configDialog.callback.setConfig(Config.create(url, configDialog.type));
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                InputDialog inputDialog = (InputDialog) target;
                inputDialog.callback.onText(inputDialog.binding.input.getText().toString().trim());
                dialog.dismiss();
                return;
        }
    }
}
