/*
 * Handles the main screen's two dialogs by kind: 0 dismisses the notice, and any other value
 * records agreement and starts loading.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.fongmi.android.tv.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import events.ConfigEvent;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity owner;

    public MainDialogClickListener(MainActivity mainActivity, int clickType) {
        this.kind = clickType;
        this.owner = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.owner;
        switch (this.kind) {
            case 0:
                mainActivity.noticeDialog.dismiss();
                return;
            default:
                mainActivity.agreeDialog.dismiss();
                // Agreement is stored as AGREE in the private preferences file named file. A
                // sticky ConfigEvent with a fixed address is then posted, so subscribers that
                // register later still receive it. Pages 1 and 0 are then set up, in that order.
                mainActivity.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).apply();
                EventBus.getDefault().postSticky(new ConfigEvent("https://vod.example/json/tv.json"));
                mainActivity.initPage(1);
                mainActivity.initPage(0);
                return;
        }
    }
}
