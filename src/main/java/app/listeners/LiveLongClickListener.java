/*
 * Long-click handler shared by several screens, with the type of target fixed by kind. Kind 0
 * toggles live playback speed, and 1 and 2 toggle edit mode on the history or keep list. Any other
 * value forwards the long click to the player panel's opening label. Every branch returns true, so
 * each long click is reported as consumed.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.fongmi.android.tv.ui.activity.LiveActivity;

import adapters.HistoryAdapter;
import adapters.KeepAdapter;
import bindings.LiveActionBinding;
import dialogs.ControlDialog;

public final class LiveLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public LiveLongClickListener(Object target, int clickType) {
        this.kind = clickType;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                LiveActivity liveActivity = (LiveActivity) target;
                ((LiveActionBinding) liveActivity.binding.controlBinding.actionItem).speed.setText(liveActivity.players.setSpeed(liveActivity.players.getSpeed() == 1.0f ? 3.0f : 1.0f));
                liveActivity.resetHideTimer();
                return true;
            case 1:
                HistoryAdapter historyAdapter = (HistoryAdapter) target;
                // The adapter's listener is cast to its owning activity, whose adapter then has
                // its editing flag inverted.
                HistoryActivity historyActivity = (HistoryActivity) historyAdapter.listener;
                historyActivity.adapter.setEditing(!historyActivity.adapter.editing);
                return true;
            case 2:
                KeepAdapter keepAdapter = (KeepAdapter) target;
                KeepActivity keepActivity = (KeepActivity) keepAdapter.listener;
                keepActivity.adapter.setEditing(!keepActivity.adapter.editing);
                return true;
            default:
                ControlDialog dialog = (ControlDialog) target;
                TextView label = dialog.binding.opening;
                TextView opening = dialog.detailBinding.controller.panelBinding.opening;
                // The long click runs on the panel's opening label first, and the label's
                // resulting text is then copied to the dialog.
                opening.performLongClick();
                label.setText(opening.getText());
                return true;
        }
    }
}
