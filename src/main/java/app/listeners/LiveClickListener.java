/*
 * Click handler for the live screen's controls, with kind choosing the action. The actions are
 * cycling the scale, toggling across, switching the player, hiding the controls, sharing the
 * current url, passing the click to the activity, or calling showInfo(false). Settings are written
 * to Prefs first and then read back through Setting to update the buttons. Actions that leave the
 * controls open call resetHideTimer so the hide delay starts again.
 */
package app.listeners;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.o00.android.movie.R;

import app.prefs.Prefs;
import app.share.ShareIntents;
import bindings.LiveActionBinding;
import player.Players;
import utils.ResUtils;

public final class LiveClickListener implements View.OnClickListener {

    public final int kind;
    public final LiveActivity owner;

    public LiveClickListener(LiveActivity liveActivity, int clickType) {
        this.kind = clickType;
        this.owner = liveActivity;
    }

    @Override
    public final void onClick(View view) {
        LiveActivity liveActivity = this.owner;
        switch (this.kind) {
            case 0: {
                // The scale index wraps: with a scale array of 4 entries, index 3 goes back to 0
                // and any other index advances by one.
                int current = Setting.getScaleLive();
                int scale = 0;
                if (current != ResUtils.getArray(R.array.select_scale).length - 1) {
                    scale = current + 1;
                }
                Prefs.putInt("scale_live", scale);
                liveActivity.setScale(scale);
                liveActivity.resetHideTimer();
                return;
            }
            case 1: {
                liveActivity.resetHideTimer();
                // The flag is flipped by saving the negation of the current setting, and the
                // button's activated state is then set from the newly read value.
                Prefs.putBoolean("across", !Setting.getAcross());
                ((LiveActionBinding) liveActivity.binding.controlBinding.actionItem).across.setActivated(Setting.getAcross());
                return;
            }
            case 2: {
                Players players = liveActivity.players;
                // Playback stops before the player type changes; updatePlayer and replay then
                // restart it with the new type.
                players.stop();
                // Moves to the next player, back to the first one after the last
                int player = 0;
                // When isLast reports the last player, the type wraps to 0; otherwise it advances
                // by one, so 0 becomes 1.
                if (!players.isLast()) {
                    player = players.playerType + 1;
                    players.playerType = player;
                }
                players.playerType = player;
                Prefs.putInt("player_live", liveActivity.players.playerType);
                liveActivity.updatePlayer();
                liveActivity.resetHideTimer();
                liveActivity.replay();
                return;
            }
            case 3: {
                liveActivity.hideControl();
                return;
            }
            case 4: {
                // Builds a plain-text SEND intent with the live url and the channel label from
                // extraItem, then shows a chooser with no title.
                Intent share = new Intent().setAction("android.intent.action.SEND");
                share.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", liveActivity.getPackageName());
                share.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", liveActivity.getPackageName());
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Unwraps ContextWrapper layers until an Activity is found, so its component name
                // can be attached as the calling activity. If none is found, those extras are left
                // out.
                Context baseContext = liveActivity;
                Activity activity = null;
                while (true) {
                    if (!(baseContext instanceof ContextWrapper)) {
                        break;
                    } else if (baseContext instanceof Activity) {
                        activity = (Activity) baseContext;
                        break;
                    } else {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                    }
                }
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    share.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    share.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                share.setType("text/plain");
                share.putExtra("android.intent.extra.TEXT", (CharSequence) liveActivity.url);
                share.setAction("android.intent.action.SEND");
                share.removeExtra("android.intent.extra.STREAM");
                // prepare runs after each extra is added, and the label is attached under both the
                // title and name keys.
                ShareIntents.prepare(share);
                share.putExtra("title", ((TextView) liveActivity.binding.controlBinding.extraItem).getText());
                share.setAction("android.intent.action.SEND");
                share.removeExtra("android.intent.extra.STREAM");
                ShareIntents.prepare(share);
                share.putExtra("name", ((TextView) liveActivity.binding.controlBinding.extraItem).getText());
                share.setAction("android.intent.action.SEND");
                share.removeExtra("android.intent.extra.STREAM");
                ShareIntents.prepare(share);
                liveActivity.startActivity(Intent.createChooser(share, (CharSequence) null));
                return;
            }
            case 5:
            case 6:
                // Kinds 5 and 6 share the activity's generic click handling with the clicked view.
                LiveActivity.handleClick(liveActivity, view);
                return;
            default: {
                // Any kind above 6 ends here and calls showInfo with false.
                liveActivity.showInfo(false);
                return;
            }
        }
    }
}
