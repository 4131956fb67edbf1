/*
 * Plays live channels through Players, wiring the control views to listener classes by index.
 * Timed hiding, the info overlay and the stall check run as Runnables posted on App's handler.
 * onCreate builds the view binding and sets up the player from saved settings. It then takes
 * channels either from the current SiteLoader or, when a live config is stored, from a new
 * SiteLoader filled on a background thread and handed back to the main thread. play sets the
 * current channel and url, starts playback, requests the EPG and schedules a check ten seconds
 * later; move, checkNext and the prev and next buttons all go through play.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.o00.android.movie.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bean.Config;
import app.config.SiteLoader;
import app.listeners.LiveClickListener;
import app.listeners.LiveControlClickListener;
import app.listeners.LiveDelayTask;
import app.listeners.LiveLoadCallback;
import app.listeners.LiveLongClickListener;
import app.listeners.LiveRunnable;
import app.net.NetClient;
import app.prefs.Prefs;
import app.ui.binding.ControlLayoutBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.VideoBinding;
import bindings.LiveActionBinding;
import models.Channel;
import models.Epg;
import okhttp3.Request;
import player.Players;

/**
 * Plays the live channels of the live config, else of the loaded config, with their EPG and the
 * live controls.
 */
public class LiveActivity extends AppCompatActivity {

    public VideoBinding binding;
    public Players players;
    /**
     * The URL of the channel now playing; replay restarts from it and does nothing while it is
     * null.
     */
    public String url;
    /**
     * move finds the current position with indexOf, so this should be an element of channels.
     */
    public Channel channel;
    /** The channels it plays. */
    public List<Channel> channels = new ArrayList<>();
    /** How the EPG's times read. */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public boolean rotate;
    /**
     * Posted in onResume and removed in onPause, so it runs only while the screen is in front.
     */
    public final Runnable repeatTask = new LiveDelayTask(this, 1);
    /**
     * resetHideTimer posts hideTask after five seconds, showInfo(true) posts overlayTask after
     * five seconds, and play posts checkTask after ten. Each is removed before it is posted again,
     * so on these paths at most one of each is waiting.
     */
    private final Runnable hideTask = new LiveDelayTask(this, 0);
    private final Runnable overlayTask = new LiveRunnable(this, 0);
    private final Runnable checkTask = new LiveRunnable(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        binding = bind();
        ControlLayoutBinding control = binding.controlBinding;
        LiveActionBinding action = (LiveActionBinding) control.actionItem;
        // Each view's index in this array is the code passed to LiveClickListener, so reordering
        // the array changes what each view does.
        View[] clicks = {control.secondButton, action.across, control.thirdButton, control.root, control.listGroup, control.actionView, control.sideView, control.labelText};
        for (int k = 0; k < clicks.length; k++) clicks[k].setOnClickListener(new LiveClickListener(this, k));
        // The same index-to-code rule holds here for LiveControlClickListener.
        View[] controls = {control.firstButton, action.speed, action.change, control.fourthButton, (View) control.extraItem, control.fifthButton, getPlayerView(), binding.containerFrame};
        for (int k = 0; k < controls.length; k++) controls[k].setOnClickListener(new LiveControlClickListener(this, k));
        action.speed.setOnLongClickListener(new LiveLongClickListener(this, 0));
        control.contentGroup.setOnClickListener(view -> App.post(new LiveRunnable(this, 2)));
        // Returning true consumes the long press so no click follows it.
        control.contentGroup.setOnLongClickListener(view -> {
            App.post(new LiveDelayTask(this, 2));
            return true;
        });
        players = new Players();
        // The player_live preference picks the player type, 0 when it is unset.
        players.playerType = Prefs.getInt("player_live", 0);
        players.decode = Setting.getDecode();
        // Both views must be handed to players before speed, scale and view choice are applied
        // below.
        players.init(getPlayerView(), binding.player);
        // Speed starts at 1 on each start, and the label shows the text that setSpeed returns.
        action.speed.setText(players.setSpeed(1));
        action.across.setActivated(Setting.getAcross());
        action.change.setActivated(Setting.getChange());
        setScale(Setting.getScaleLive());
        updatePlayer();
        updateDecode();
        Config live = AppDatabase.get().getConfigDao().findLatest(1);
        // With no stored live config, channels come at once from the loaded sites config.
        if (live == null) setChannels(SiteLoader.Holder.INSTANCE.getLives());
        else App.execute(() -> {
            SiteLoader source = new SiteLoader();
            try {
                source.select(live, NetClient.Holder.INSTANCE.fetch(live.getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            App.post(() -> setChannels(source.getLives()));
        });
    }

    /** Takes the channels and plays the first. */
    private void setChannels(List<Channel> list) {
        channels = list;
        // An empty list starts nothing.
        if (!list.isEmpty()) play(list.get(0));
    }

    /**
     * The generic return lets each lookup be assigned to the view type it needs without a cast.
     */
    private <T extends View> T v(int id) {
        return findViewById(id);
    }

    private VideoBinding bind() {
        LiveActionBinding action = new LiveActionBinding(v(R.id.action), v(R.id.speed), v(R.id.across), v(R.id.change));
        ControlLayoutBinding control = new ControlLayoutBinding(v(R.id.control), action, v(R.id.back), v(R.id.prev), v(R.id.scale), v(R.id.playerType), v(R.id.next),
                v(R.id.decode), v(R.id.seek), v(R.id.rotate), v(R.id.time), v(R.id.title), v(R.id.share));
        return new VideoBinding(v(R.id.live), v(R.id.epg), control, v(R.id.channels), v(R.id.ijk), v(R.id.info), v(R.id.exo), v(R.id.preview), v(R.id.container),
                new HeaderBinding(v(R.id.focus)));
    }

    public androidx.media3.ui.PlayerView getPlayerView() {
        return binding.playerView;
    }

    /** Plays the channel, shows its name and asks for its EPG. */
    public void play(Channel channel) {
        this.channel = channel;
        url = channel.getUrl();
        ((TextView) binding.controlBinding.extraItem).setText(channel.getName());
        replay();
        // The EPG request runs asynchronously on the shared OkHttp client, and LiveLoadCallback is
        // given this channel along with the reply.
        if (!channel.getEpgUrl().isEmpty()) NetClient.Holder.INSTANCE.client().newCall(new Request.Builder().url(channel.getEpgUrl()).build()).enqueue(new LiveLoadCallback(this, channel));
        showInfo(true);
        // Removing checkTask first restarts the ten-second wait on each channel change.
        App.removeCallbacks(checkTask);
        App.postDelayed(checkTask, 10000);
    }

    /** Moves to the channel step places away; with "across" set, past either end to the other. */
    private void move(int step) {
        // indexOf gives -1 when channel is null or not in the list, so a step of 1 from there
        // lands on index 0.
        int index = channels.indexOf(channel) + step;
        // With across off, a step past either end does nothing.
        if (channels.isEmpty() || (!Setting.getAcross() && (index < 0 || index >= channels.size()))) return;
        // Adding the size before the modulo wraps negative indexes: with 5 channels, index -1
        // gives (-1+5)%5 = 4, the last channel, and index 5 gives 0.
        play(channels.get((index + channels.size()) % channels.size()));
    }

    /** The prev and next buttons move between channels; the video shows or hides the controls. */
    public static void handleClick(LiveActivity activity, View view) {
        if (view.getId() == R.id.prev || view.getId() == R.id.next) {
            activity.move(view.getId() == R.id.next ? 1 : -1);
        } else if (activity.isVisible(activity.binding.controlBinding.root)) {
            activity.hideControl();
        } else {
            activity.binding.controlBinding.root.setVisibility(View.VISIBLE);
            activity.resetHideTimer();
        }
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setScale(int scale) {
        getPlayerView().setScale(scale);
    }

    public void resetHideTimer() {
        App.removeCallbacks(hideTask);
        App.postDelayed(hideTask, 5000);
    }

    /** Shows the view of the player type: 1 the ijk view, any other the ExoPlayer's. */
    public void updatePlayer() {
        players.showView(getPlayerView(), binding.player);
    }

    public void updateDecode() {
        // The decode button shows as active only when decode is 1.
        binding.controlBinding.fourthButton.setActivated(players.decode == 1);
    }

    public void replay() {
        // Playback starts from position 0 each time.
        if (url != null) players.play(url, 0);
    }

    public void hideControl() {
        binding.controlBinding.root.setVisibility(View.GONE);
    }

    public void hideOverlay() {
        binding.infoLayout.setVisibility(View.GONE);
    }

    /** Shows the channel and its programme on now; autoHide hides them again after five seconds. */
    public void showInfo(boolean autoHide) {
        binding.infoLayout.setVisibility(View.VISIBLE);
        showEpg();
        App.removeCallbacks(overlayTask);
        if (autoHide) App.postDelayed(overlayTask, 5000);
    }

    public void showEpg() {
        // The programme is looked up at the current time; with no channel, no EPG or no programme
        // on now, the text is empty or just the name.
        Epg.Programme now = channel == null || channel.epg == null ? null : channel.epg.current(System.currentTimeMillis());
        ((TextView) findViewById(R.id.infoText)).setText(channel == null ? "" : now == null ? channel.getName() : channel.getName() + "  " + now.title);
    }

    /** Shows the position with the controls. */
    public void showProgress() {
        // The position is always read from the ExoPlayer instance and formatted by players.
        binding.controlBinding.labelText.setText(players.formatTime(players.exo.getCurrentPosition()));
        binding.controlBinding.root.setVisibility(View.VISIBLE);
        resetHideTimer();
    }

    /** A channel that stopped playing gives way to the next when "change" is set. */
    public void checkNext() {
        // Both conditions must hold, and move(1) follows the across setting, so on the last
        // channel with across off nothing happens.
        if (players.isIdle() && Setting.getChange()) move(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.post(repeatTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.removeCallbacks(repeatTask);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed tasks are removed before the player is released, so none of them runs
        // after teardown; repeatTask was already removed in onPause.
        for (Runnable task : new Runnable[]{hideTask, overlayTask, checkTask}) App.removeCallbacks(task);
        players.release();
        super.onDestroy();
    }
}
