// Stand-in for media3-ui's player controller, whose members the app's listeners use but the served
// media3-ui keeps private: the bar that PlayerView shows over the player, with a time bar, a
// subtitle button, a settings button, two that hide it and two that show and hide its parts. The
// settings popup (u) lists the speed and audio rows; they open the speeds (q) and the audio tracks
// (s); the subtitle button opens the text tracks.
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

public class b_2 extends FrameLayout implements Player.Listener {

    public Player r0;
    public final PopupWindow u;
    public final int v_3;
    public final SettingsAdapter p = new SettingsAdapter(this);
    public final d q = new d(this);
    public final a_2 s = new a_2(this);
    public final i_2 textAdapter = new i_2(this);
    public final TextView J;
    public final TextView subtitleButton;
    public final DefaultTimeBar timeBar;
    public final ControllerLayout layout;
    private final RecyclerView list;
    private final TrackLabelProvider names;

    public b_2(Context context) {
        super(context);
        v_3 = Math.round(8 * getResources().getDisplayMetrics().density);
        names = new TrackLabelFormatter(getResources());
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(0xEE202020);
        u = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View background = new View(context);
        background.setBackgroundColor(0x66000000);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        timeBar = new DefaultTimeBar(context);
        bottom.addView(timeBar, new LinearLayout.LayoutParams(0, v_3 * 2, 1));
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

    public void setPlayer(Player player) {
        if (r0 != null) r0.removeListener(this);
        r0 = player;
        player.addListener(this);
        onTracksChanged(player.getCurrentTracks());
        onPlaybackParametersChanged(player.getPlaybackParameters());
    }

    /** Hides the controller and its popup. */
    public static void a(b_2 controller) {
        controller.u.dismiss();
        controller.timeBar.hideScrubber();
        controller.layout.hide();
    }

    public void show() {
        timeBar.showScrubber();
        layout.show();
    }

    /** Plays at the speed; the player's change marks it. */
    public static void b(b_2 controller, float speed) {
        controller.r0.setPlaybackSpeed(speed);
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
        s();
        u.showAsDropDown(anchor, getWidth() - u.getWidth() - v_3, -u.getHeight() - v_3);
    }

    /** Sizes the popup to its list, within the controller. */
    public void s() {
        list.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getWidth() - 2 * v_3), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        u.setWidth(list.getMeasuredWidth());
        u.setHeight(Math.min(Math.max(0, getHeight() - 2 * v_3), list.getMeasuredHeight()));
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        List<j_2> audio = new ArrayList<>();
        List<j_2> text = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) continue;
                j_2 info = new j_2(group, i, names.buildLabel(group.getTrackFormat(i)));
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
    public static final class f_2 extends RecyclerView.ViewHolder {
        public final b_2 this$0;

        f_2(View view, b_2 controller) {
            super(view);
            this$0 = controller;
        }
    }

    /** The settings rows, each with its current value as sub-text (b). */
    public static final class SettingsAdapter extends RecyclerView.Adapter<f_2> {
        public final String[] b = {"", ""};
        private final b_2 controller;

        SettingsAdapter(b_2 controller) {
            this.controller = controller;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public f_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            f_2 holder = new f_2(row(parent.getContext(), ""), controller);
            holder.itemView.setOnClickListener(new DialogClickListener(holder, 2));
            return holder;
        }

        @Override
        public void onBindViewHolder(f_2 holder, int position) {
            String title = controller.getContext().getString(position == 0 ? R.string.exo_controls_playback_speed : R.string.exo_track_selection_title_audio);
            ((TextView) holder.itemView).setText(title + "  " + b[position]);
        }
    }

    /** The speeds (b); c is the one selected. */
    public static final class d extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final b_2 this$0;
        public final float[] b = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
        public int c = 2;

        d(b_2 controller) {
            this$0 = controller;
        }

        void select(float speed) {
            c = -1;
            for (int i = 0; i < b.length; i++) if (b[i] == speed) c = i;
        }

        @Override
        public int getItemCount() {
            return b.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(b[position] + "x");
            holder.itemView.setActivated(position == c);
            holder.itemView.setOnClickListener(new TrackOptionClickListener(this, position));
        }
    }

    /** A track of a group (a): its index (b) and name (c). */
    public static final class j_2 {
        public final Tracks.Group a;
        public final int b;
        public final String c;

        j_2(Tracks.Group a, int b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    /** A list of tracks after its first row; a pick pins the track. */
    public abstract static class k_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final b_2 this$0;
        List<j_2> tracks = new ArrayList<>();

        k_2(b_2 controller) {
            this$0 = controller;
        }

        /** Hears the name of the picked track. */
        public void c(String name) {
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
            j_2 track = tracks.get(position - 1);
            view.setText(track.c);
            view.setActivated(track.a.isTrackSelected(track.b));
            view.setOnClickListener(new TrackOverrideClickListener(this, this$0.r0, track.a.getMediaTrackGroup(), track));
        }
    }

    /** The text tracks, after a row that turns them off. */
    public static final class i_2 extends k_2 {
        public final b_2 this$0$;

        i_2(b_2 controller) {
            super(controller);
            this$0$ = controller;
        }

        @Override
        String firstRow() {
            return this$0.getContext().getString(R.string.exo_track_selection_none);
        }

        @Override
        View.OnClickListener firstRowClick() {
            return new ControlClickListener(this, 1);
        }
    }

    /** The audio tracks, after a row that leaves the choice to the player. */
    public static final class a_2 extends k_2 {
        public final b_2 this$0$;

        a_2(b_2 controller) {
            super(controller);
            this$0$ = controller;
        }

        @Override
        String firstRow() {
            return this$0.getContext().getString(R.string.exo_track_selection_auto);
        }

        @Override
        View.OnClickListener firstRowClick() {
            return new DialogClickListener(this, 1);
        }

        @Override
        public void c(String name) {
            this$0.p.b[1] = name;
        }
    }
}
