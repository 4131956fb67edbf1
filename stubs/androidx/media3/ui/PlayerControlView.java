// Stand-in for media3-ui's player controller, whose members the app's listeners use but the served
// media3-ui keeps private: the bar that PlayerView shows over the player, with a time bar, a
// subtitle button, a settings button (J), two that hide it and two that show and hide its parts.
// The settings button shows its rows (p), speed and audio, in the popup (e); they open the speeds
// (q) and the audio tracks (s); the subtitle button opens the text tracks.
package androidx.media3.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.o00.android.movie.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.ControlClickListener;
import app.ui.ControllerLayout;
import app.ui.DialogClickListener;
import app.ui.LayoutChangeListener;
import app.ui.TrackLabelFormatter;
import app.ui.TrackLabelProvider;
import app.ui.TrackOptionClickListener;
import app.ui.TrackOverrideClickListener;

public class PlayerControlView extends FrameLayout implements Player.Listener {

    public Player player;
    public final PopupWindow popup;
    public final int margin;
    public final SettingsAdapter p = new SettingsAdapter(this);
    public final SpeedAdapter q = new SpeedAdapter(this);
    public final AudioTrackAdapter s = new AudioTrackAdapter(this);
    public final TextTrackAdapter textAdapter = new TextTrackAdapter(this);
    public final TextView J;
    public final TextView subtitleButton;
    public final DefaultTimeBar timeBar;
    public final ControllerLayout layout;
    private final RecyclerView list;
    private final TrackLabelProvider names;

    public PlayerControlView(Context context) {
        super(context);
        margin = Math.round(8 * getResources().getDisplayMetrics().density);
        names = new TrackLabelFormatter(getResources());
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(0xEE202020);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View background = new View(context);
        background.setBackgroundColor(0x66000000);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        timeBar = new DefaultTimeBar(context);
        bottom.addView(timeBar, new LinearLayout.LayoutParams(0, margin * 2, 1));
        subtitleButton = row(context, context.getString(R.string.exo_controls_subtitle));
        J = row(context, context.getString(R.string.exo_controls_settings));
        TextView close = row(context, context.getString(R.string.exo_controls_close));
        TextView more = row(context, context.getString(R.string.exo_controls_overflow_show));
        TextView less = row(context, context.getString(R.string.exo_controls_overflow_hide));
        bottom.addView(subtitleButton);
        bottom.addView(J);
        bottom.addView(close);
        bottom.addView(more);
        bottom.addView(less);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView center = row(context, context.getString(R.string.exo_controls_hide));
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout = new ControllerLayout(background, center, bottom);
        close.setOnClickListener(new ControlClickListener(this, 0));
        center.setOnClickListener(new DialogClickListener(this, 0));
        more.setOnClickListener(new ControlClickListener(layout, 2));
        less.setOnClickListener(new DialogClickListener(layout, 3));
        J.setOnClickListener(view -> e(p, J));
        subtitleButton.setOnClickListener(view -> e(textAdapter, subtitleButton));
        addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    /**
     * A null player throws here when addListener is called, unlike media3, whose setPlayer accepts
     * null to detach the controller.
     */
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(this);
        this.player = player;
        player.addListener(this);
        onTracksChanged(player.getCurrentTracks());
        onPlaybackParametersChanged(player.getPlaybackParameters());
    }

    /** Hides the controller and its popup. */
    public static void hide(PlayerControlView controller) {
        controller.popup.dismiss();
        controller.timeBar.hideScrubber();
        controller.layout.hide();
    }

    public void show() {
        timeBar.showScrubber();
        layout.show();
    }

    /** Plays at the speed; the player's change marks it. */
    public static void setPlaybackSpeed(PlayerControlView controller, float speed) {
        controller.player.setPlaybackSpeed(speed);
    }

    /** Marks the player's speed in the speed list and the settings row. */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        q.select(parameters.speed);
        p.b[0] = parameters.speed + "x";
    }

    /** Shows the list in the popup above the anchor. */
    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
        list.setAdapter(adapter);
        sizePopup();
        popup.showAsDropDown(anchor, getWidth() - popup.getWidth() - margin, -popup.getHeight() - margin);
    }

    /** Sizes the popup to its list, within the controller. */
    public void sizePopup() {
        list.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getWidth() - 2 * margin), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        popup.setWidth(list.getMeasuredWidth());
        popup.setHeight(Math.min(Math.max(0, getHeight() - 2 * margin), list.getMeasuredHeight()));
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        List<TrackInfo> audio = new ArrayList<>();
        List<TrackInfo> text = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) continue;
                TrackInfo info = new TrackInfo(group, i, names.buildLabel(group.getTrackFormat(i)));
                if (group.getType() == C.TRACK_TYPE_AUDIO) audio.add(info);
                if (group.getType() == C.TRACK_TYPE_TEXT) text.add(info);
            }
        }
        s.tracks = audio;
        textAdapter.tracks = text;
        s.notifyDataSetChanged();
        textAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        timeBar.setProgress(player.getCurrentPosition(), player.getDuration());
    }

    private static RecyclerView.ViewHolder holder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(row(parent.getContext(), "")) {
        };
    }

    /** A row of the settings list. */
    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControlView controller;

        SettingViewHolder(View view, PlayerControlView controller) {
            super(view);
            this.controller = controller;
        }
    }

    /** The settings rows, each with its current value as sub-text (b). */
    public static final class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        public final String[] b = {"", ""};
        private final PlayerControlView controller;

        SettingsAdapter(PlayerControlView controller) {
            this.controller = controller;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SettingViewHolder holder = new SettingViewHolder(row(parent.getContext(), ""), controller);
            holder.itemView.setOnClickListener(new DialogClickListener(holder, 2));
            return holder;
        }

        @Override
        public void onBindViewHolder(SettingViewHolder holder, int position) {
            String title = controller.getContext().getString(position == 0 ? R.string.exo_controls_playback_speed : R.string.exo_track_selection_title_audio);
            ((TextView) holder.itemView).setText(title + "  " + b[position]);
        }
    }

    /** The speeds, with the one selected. */
    public static final class SpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PlayerControlView controller;
        public final float[] speeds = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
        public int selected = 2;

        SpeedAdapter(PlayerControlView controller) {
            this.controller = controller;
        }

        /**
         * Only an exact match is marked, and any other speed leaves no row selected (-1). Media3
         * instead marks the listed speed closest to the player's.
         */
        void select(float speed) {
            selected = -1;
            for (int i = 0; i < speeds.length; i++) if (speeds[i] == speed) selected = i;
        }

        @Override
        public int getItemCount() {
            return speeds.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(speeds[position] + "x");
            holder.itemView.setActivated(position == selected);
            holder.itemView.setOnClickListener(new TrackOptionClickListener(this, position));
        }
    }

    /** A track of a group: its index and name. */
    public static final class TrackInfo {
        public final Tracks.Group group;
        public final int index;
        public final String name;

        TrackInfo(Tracks.Group group, int index, String name) {
            this.group = group;
            this.index = index;
            this.name = name;
        }
    }

    /** A list of tracks after its first row; a pick pins the track. */
    public abstract static class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PlayerControlView controller;
        List<TrackInfo> tracks = new ArrayList<>();

        TrackAdapter(PlayerControlView controller) {
            this.controller = controller;
        }

        /** Hears the name of the picked track. */
        public void onTrackSelection(String name) {
        }

        abstract String firstRow();

        abstract View.OnClickListener firstRowClick();

        @Override
        public int getItemCount() {
            return tracks.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            if (position == 0) {
                view.setText(firstRow());
                view.setOnClickListener(firstRowClick());
                return;
            }
            TrackInfo track = tracks.get(position - 1);
            view.setText(track.name);
            view.setActivated(track.group.isTrackSelected(track.index));
            view.setOnClickListener(new TrackOverrideClickListener(this, controller.player, track.group.getMediaTrackGroup(), track));
        }
    }

    /** The text tracks, after a row that turns them off. */
    public static final class TextTrackAdapter extends TrackAdapter {
        TextTrackAdapter(PlayerControlView controller) {
            super(controller);
        }

        @Override
        String firstRow() {
            return controller.getContext().getString(R.string.exo_track_selection_none);
        }

        @Override
        View.OnClickListener firstRowClick() {
            return new ControlClickListener(this, 1);
        }
    }

    /** The audio tracks, after a row that leaves the choice to the player. */
    public static final class AudioTrackAdapter extends TrackAdapter {
        AudioTrackAdapter(PlayerControlView controller) {
            super(controller);
        }

        @Override
        String firstRow() {
            return controller.getContext().getString(R.string.exo_track_selection_auto);
        }

        @Override
        View.OnClickListener firstRowClick() {
            return new DialogClickListener(this, 1);
        }

        @Override
        public void onTrackSelection(String name) {
            controller.p.b[1] = name;
        }
    }
}
