/*
 * Click handler for a second set of live-screen controls, chosen by kind. The actions are closing
 * the screen, cycling speed, toggling the change setting, flipping the decode mode, opening a link
 * dialog, rotating, passing the click to the activity, or opening the live dialog. Most actions
 * restart the hide timer so the controls stay open.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.ui.activity.LiveActivity;

import actions.LinkAction;
import app.prefs.Prefs;
import bindings.LiveActionBinding;
import dialogs.LinkDialog;
import dialogs.LiveDialog;
import player.Players;
import utils.ResUtils;

public final class LiveControlClickListener implements View.OnClickListener {

    public final int kind;
    public final LiveActivity owner;

    public LiveControlClickListener(LiveActivity liveActivity, int clickType) {
        this.kind = clickType;
        this.owner = liveActivity;
    }

    @Override
    public final void onClick(View view) {
        LiveActivity liveActivity = this.owner;
        switch (this.kind) {
            case 0: {
                liveActivity.finish();
                return;
            }
            case 1:
                ((LiveActionBinding) liveActivity.binding.controlBinding.actionItem).speed.setText(liveActivity.players.toggleSpeed());
                liveActivity.resetHideTimer();
                return;
            case 2: {
                liveActivity.resetHideTimer();
                Prefs.putBoolean("change", !Setting.getChange());
                ((LiveActionBinding) liveActivity.binding.controlBinding.actionItem).change.setActivated(Setting.getChange());
                return;
            }
            case 3: {
                Players players = liveActivity.players;
                // Decode toggles between 1 and 0: a value of 1 becomes 0, and every other value
                // becomes 1.
                int decode = 1;
                if (players.decode == 1) {
                    decode = 0;
                }
                players.decode = decode;
                Prefs.putInt("decode", decode);
                // The player is set up again on both views so the new decode mode takes effect,
                // and replay then restarts the stream.
                liveActivity.players.init(liveActivity.getPlayerView(), liveActivity.binding.player);
                liveActivity.updateDecode();
                liveActivity.resetHideTimer();
                liveActivity.replay();
                return;
            }
            case 4: {
                LinkDialog dialog = new LinkDialog();
                String title = ((TextView) liveActivity.binding.controlBinding.extraItem).getText().toString();
                String url = liveActivity.url;
                // The link dialog receives the channel label and the current url, with direct set
                // to false.
                dialog.action = new LinkAction(title, url, 1);
                dialog.direct = false;
                dialog.show(liveActivity);
                return;
            }
            case 5: {
                liveActivity.resetHideTimer();
                liveActivity.rotate = !liveActivity.rotate;
                // The screen turns to the opposite of its current orientation.
                liveActivity.setRequestedOrientation(ResUtils.isLandscape(liveActivity) ? ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                return;
            }
            case 6:
                LiveActivity.handleClick(liveActivity, view);
                return;
            default: {
                // The overlay is hidden after the dialog is shown.
                new LiveDialog(liveActivity).show();
                liveActivity.hideOverlay();
                return;
            }
        }
    }
}
