/*
 * Detail screen for one video of one site, opened with the site key, video id, name and mark as
 * extras. load fetches the detail on the app's pool and posts it to a LiveData whose observer
 * fills the screen; afterLoad then asks the other sites one at a time through nextSite, each
 * answer going to a second LiveData. Playback runs through Players, with episodes chosen per flag
 * and the position written to the History on each clock tick. Runnables posted on the app's main
 * handler hide the controls, refresh the progress, give up after a timeout and re-check playback,
 * and are removed on pause or destroy.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.db.KeepDao;
import com.o00.android.movie.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapters.FlagAdapter;
import adapters.SearchAdapter;
import app.adapter.EpisodeAdapter;
import app.config.SiteLoader;
import app.listeners.DetailDelayTask;
import app.listeners.DetailResultCallback;
import app.listeners.DetailRunnable;
import app.net.NetClient;
import app.settings.EpisodeFragment;
import app.ui.LayoutChangeListener;
import app.ui.binding.ControlBinding;
import app.ui.binding.DetailHeaderBinding;
import app.ui.binding.PanelBinding;
import app.ui.binding.VodDetailBinding;
import app.viewmodel.EpisodeViewModel;
import dialogs.ControlDialog;
import models.History;
import models.Keep;
import models.Result;
import models.Site;
import models.Vod;
import player.Players;
import util.Clock;

/**
 * Shows a video of a site, plays its episodes and looks for the same video on the other sites.
 */
public class DetailActivity extends AppCompatActivity implements EpisodeAdapter.OnItemClickListener, Clock.Callback {

    public VodDetailBinding binding;
    public Players players;
    /**
     * Null until the detail arrives; onTimeout, onClockTick and checkPlay test for null, while
     * selectFlag, playEpisode, setOpening and getInitialState need it set.
     */
    public History history;
    public FlagAdapter flagAdapter;
    public SearchAdapter searchAdapter;
    public EpisodeAdapter episodeAdapter;
    /** Sites whose results the quick search drops: the one shown. */
    public final Set<String> skipKeys = new HashSet<>();
    /** Whether a found name must equal the title, or only contain it. */
    public boolean exactMatch;
    /** Whether the quick search goes on to the next site after each answer. */
    public boolean autoMode = true;
    /**
     * Each task is created once so the same instance can later be removed from the handler; the
     * int is handed to the task's constructor.
     */
    public final Runnable timeoutTask = new DetailDelayTask(this, 0);
    public final Runnable repeatTask = new DetailDelayTask(this, 1);
    private final Runnable hideTask = new DetailRunnable(this, 0);
    private final Runnable progressTask = new DetailRunnable(this, 1);
    private final Runnable checkTask = new DetailRunnable(this, 2);
    /**
     * Both are filled with postValue from pool threads, so observers get them on the main thread;
     * result carries this video's detail, search each other site's answer.
     */
    private final MutableLiveData<Result> result = new MutableLiveData<>();
    private final MutableLiveData<Result> search = new MutableLiveData<>();
    public final LayoutHelper layoutHelper = new LayoutHelper();
    private final Clock clock = new Clock();
    /**
     * Index of the last site nextSite asked; -1 makes the first call ask site 0.
     */
    private int siteIndex = -1;
    /**
     * Start position for the next playEpisode only; it is reset to 0 once used.
     */
    private long startPosition;

    /**
     * mark may be null, as the search screens pass it.
     */
    public static void start(Activity activity, String key, String id, String name, String mark) {
        activity.startActivity(new Intent(activity, DetailActivity.class).putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("mark", mark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // bind looks up views in the layout just set, so it must follow setContentView.
        binding = bind();
        players = new Players();
        players.decode = Setting.getDecode();
        players.init(getPlayerView(), binding.player);
        getPlayerView().setScale(Setting.getScale());
        binding.flagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.flagList.setAdapter(flagAdapter = new FlagAdapter(this));
        binding.episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.episodeList.setAdapter(episodeAdapter = new EpisodeAdapter(this, 0));
        binding.castList.setLayoutManager(new LinearLayoutManager(this));
        binding.castList.setAdapter(searchAdapter = new SearchAdapter(R.string.detail_search, vod -> start(this, vod.getKey(), vod.getId(), vod.getName(), null)));
        // The observers are tied to this activity's lifecycle, so posted results reach them only
        // while it is at least started.
        result.observe(this, new DetailResultCallback(this, 0));
        search.observe(this, new DetailResultCallback(this, 1));
        // The view model is scoped to this activity, so a fragment in it that gets the same view
        // model can hand a picked episode back here.
        new ViewModelProvider(this).get(EpisodeViewModel.class).episode.observe(this, new DetailResultCallback(this, 2));
        // Pull-to-refresh asks the site for the detail again.
        binding.refreshLayout.setOnRefreshListener(this::load);
        binding.backButton.setOnClickListener(view -> finish());
        binding.favoriteButton.setOnClickListener(view -> toggleKeep());
        binding.nextButton.setOnClickListener(view -> showEpisodes());
        binding.speedText.setOnClickListener(view -> new ControlDialog(this).show());
        // Long-pressing the opening button marks the current position; setOpening returns true to
        // consume the press.
        binding.controller.panelBinding.opening.setOnLongClickListener(view -> setOpening());
        getPlayerView().setOnClickListener(view -> showControls());
        binding.root.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        skipKeys.add(getSite().getKey());
        clock.callback = this;
        clock.start(findViewById(R.id.clock));
        // Loading starts last, after every observer and listener is registered.
        load();
    }

    /**
     * The type is inferred from where the result goes, so a view of the wrong type throws
     * ClassCastException at that call.
     */
    private <T extends View> T v(int id) {
        return findViewById(id);
    }

    private VodDetailBinding bind() {
        // Views are passed positionally, so the ids must follow each binding constructor's
        // parameter order; the panel and the header are built first because the larger bindings
        // take them.
        PanelBinding panel = new PanelBinding(v(R.id.panel), v(R.id.opening), v(R.id.ending), v(R.id.speed));
        ControlBinding control = new ControlBinding(v(R.id.controller), panel, v(R.id.controlLock), v(R.id.leftItem), v(R.id.leftIcon), v(R.id.rightItem), v(R.id.rightIcon),
                v(R.id.forward), v(R.id.rewind), v(R.id.controlNext), v(R.id.top), v(R.id.controlEpisodes), v(R.id.controlSpeed), v(R.id.controlFull), v(R.id.bottom),
                v(R.id.controlPlay), v(R.id.seek), v(R.id.controlPrev), v(R.id.controlShare), v(R.id.time), v(R.id.duration), v(R.id.controlInfo));
        DetailHeaderBinding header = new DetailHeaderBinding(v(R.id.header), v(R.id.backdrop), v(R.id.focus));
        return new VodDetailBinding(v(R.id.detail), v(R.id.actor), v(R.id.poster), v(R.id.content), v(R.id.info), control, v(R.id.back), v(R.id.director),
                v(R.id.episodeList), v(R.id.cast), v(R.id.ijk), v(R.id.full), v(R.id.title), v(R.id.area), v(R.id.speedText), v(R.id.progress), v(R.id.flags),
                v(R.id.remarks), v(R.id.keep), v(R.id.scroll), v(R.id.reverse), v(R.id.episodes), v(R.id.lock), v(R.id.site), v(R.id.exo), v(R.id.swipe),
                v(R.id.preview), v(R.id.container), header);
    }

    /** Asks the site for the video off the main thread; its answer reaches DetailResultCallback 0. */
    private void load() {
        // State 0 while loading; showEmpty later sets state 2.
        binding.progressLayout.setState(0);
        // Armed before the request goes out, so timeoutTask runs 15 seconds from now unless
        // removed.
        App.postDelayed(timeoutTask, 15000);
        String url = getSite().getApi() + "?ac=detail&ids=" + Uri.encode(getIntent().getStringExtra("id"));
        // postValue carries the Result from the pool thread to the main thread.
        App.execute(() -> result.postValue(fetch(url)));
    }

    /**
     * Package-private so the search screen reuses it; it never throws and never returns null,
     * since a failed request, bad JSON or a JSON null all become an empty Result.
     */
    static Result fetch(String url) {
        try {
            Result result = App.instance.gson.fromJson(NetClient.Holder.INSTANCE.fetch(url), Result.class);
            return result == null ? new Result() : result;
        } catch (Exception e) {
            return new Result();
        }
    }

    public androidx.media3.ui.PlayerView getPlayerView() {
        return binding.playerView;
    }

    public Site getSite() {
        // Looked up from the key extra on each call; nothing is cached.
        return SiteLoader.Holder.INSTANCE.getSite(getIntent().getStringExtra("key"));
    }

    /** The history's key of the video: its site and id. */
    public String getKey() {
        // e.g. key "a" and id "7" give "a@@@7"; paired with the config id it finds the video's
        // keep.
        return getIntent().getStringExtra("key") + "@@@" + getIntent().getStringExtra("id");
    }

    public String getMark() {
        return getIntent().getStringExtra("mark");
    }

    public String getNameExtra() {
        return getIntent().getStringExtra("name");
    }

    /** Shows the text, in the format resId when it is not 0; an empty text hides the view. */
    public void setText(TextView view, int resId, String text) {
        view.setText(resId == 0 ? text : getString(resId, text));
        // text must not be null, since isEmpty is called on it.
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showEmpty() {
        binding.progressLayout.setState(2);
    }

    public boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void resetArtwork() {
        // Clearing the drawable as well as hiding the view drops the old image.
        binding.headerBinding.backdrop.setImageDrawable(null);
        binding.headerBinding.backdrop.setVisibility(View.GONE);
    }

    public void resetBackground() {
        binding.root.setBackground(null);
    }

    /** Gives up: the quick search stops, and a video that never arrived shows the empty state. */
    public void onTimeout() {
        autoMode = false;
        if (history == null) showEmpty();
    }

    public void updateKeep() {
        // Queries on the main thread, which the database allows; activated marks the button as
        // kept.
        binding.favoriteButton.setActivated(AppDatabase.get().getKeepDao().find(SiteLoader.getCid(), getKey()) != null);
    }

    private void toggleKeep() {
        KeepDao dao = AppDatabase.get().getKeepDao();
        // Keeps are found by the current config id and the site@@@id key, so the same video under
        // another config is a separate keep.
        Keep keep = dao.find(SiteLoader.getCid(), getKey());
        if (keep != null) {
            dao.delete(keep);
        } else {
            keep = new Keep();
            keep.key = getKey();
            keep.cid = SiteLoader.getCid();
            keep.siteKey = getIntent().getStringExtra("key");
            keep.vodId = getIntent().getStringExtra("id");
            // The name is the text in yearText and vodPic the tag of containerFrame, which must be
            // a String or null or the cast throws.
            keep.vodName = binding.yearText.getText().toString();
            keep.vodPic = (String) binding.containerFrame.getTag();
            dao.insert(keep);
        }
        // The button is refreshed from the database, not from the branch taken.
        updateKeep();
    }

    /** Where the history left the video. */
    public long getInitialState() {
        // history must be set.
        return history.getPosition();
    }

    /** The next episode starts where the history left it. */
    public void applyInitialState(long position) {
        // Only stored; playEpisode uses it once, then resets it.
        startPosition = position;
    }

    public void checkState() {
        updateKeep();
    }

    /** Shows the view of the chosen player type: 1 the ijk view, any other the ExoPlayer's. */
    public void refreshPlayer() {
        players.showView(getPlayerView(), binding.player);
    }

    /** Shows the episodes of the flag, or of the first one when the video has no such flag, and may play the history's episode. */
    public void selectFlag(String flag, boolean play) {
        // Starts at the first flag, so flagAdapter must hold at least one; the loop keeps the last
        // match, e.g. flags "a","b" and flag "c" give "a".
        Vod.Flag target = flagAdapter.items.get(0);
        for (Vod.Flag item : flagAdapter.items) if (item.getFlag().equals(flag)) target = item;
        flagAdapter.selected = target.getFlag();
        flagAdapter.notifyDataSetChanged();
        // The history records the flag actually used, so a missing flag is saved as the first one.
        history.setFlag(target.getFlag());
        episodeAdapter.setItems(target.getEpisodes());
        if (!play || target.getEpisodes().isEmpty()) return;
        Vod.Flag.Episode episode = target.getEpisodes().get(0);
        // e.g. remarks "EP3" play the episode named EP3, while remarks no episode has play the
        // first one.
        for (Vod.Flag.Episode item : target.getEpisodes()) if (item.getName().equals(history.getVodRemarks())) episode = item;
        playEpisode(episode);
    }

    public void reverseEpisodes(boolean scroll) {
        // Reverses the adapter's list in place; the scroll uses the selected index after
        // reversing.
        Collections.reverse(episodeAdapter.items);
        episodeAdapter.notifyDataSetChanged();
        if (scroll) binding.episodeList.scrollToPosition(episodeAdapter.getSelectedIndex());
    }

    /** Looks for the video on the other sites. */
    public void afterLoad() {
        nextSite();
    }

    /** Asks the next site of the config for the title; its answer reaches DetailResultCallback 1. */
    public void nextSite() {
        List<Site> sites = SiteLoader.Holder.INSTANCE.getSites();
        // Pre-increment stops once every site was asked; siteIndex stays past the end, so later
        // calls do nothing.
        if (++siteIndex >= sites.size()) return;
        Site site = sites.get(siteIndex);
        // The query is the encoded text shown in yearText.
        String url = site.getApi() + "?wd=" + Uri.encode(binding.yearText.getText().toString());
        App.execute(() -> {
            Result found = fetch(url);
            // Each found vod is tagged with its site so tapping it opens that site.
            for (Vod vod : found.getList()) vod.setKey(site.getKey());
            search.postValue(found);
        });
    }

    /** Each second the history keeps where the video is. */
    @Override
    public void onClockTick() {
        // Nothing is written until the history exists.
        if (history != null) history.setPosition(players.exo.getCurrentPosition());
    }

    @Override
    public void onEpisodeClick(Vod.Flag.Episode item) {
        playEpisode(item);
    }

    /** Plays the episode, records it in the history and checks later that it plays. */
    public void playEpisode(Vod.Flag.Episode episode) {
        // Episodes are matched by name, so episodes sharing a name are all marked selected.
        for (Vod.Flag.Episode item : episodeAdapter.items) item.setSelected(item.getName().equals(episode.getName()));
        episodeAdapter.notifyDataSetChanged();
        history.setVodRemarks(episode.getName());
        // startPosition applies to this play only; back at 0, later episodes start from the
        // beginning unless applyInitialState sets it again.
        players.play(episode.getUrl(), startPosition);
        startPosition = 0;
        App.post(new DetailDelayTask(this, 3));
        // Removing first keeps one pending check: quick episode changes push it back so it runs 10
        // seconds after the last.
        App.removeCallbacks(checkTask);
        App.postDelayed(checkTask, 10000);
    }

    private void showEpisodes() {
        Bundle args = new Bundle();
        // Episodes go to the page as JSON text, not as the adapter's objects.
        args.putString("json", App.instance.gson.toJson(episodeAdapter.items));
        args.putInt("spanCount", 4);
        EpisodeFragment page = new EpisodeFragment();
        page.setArguments(args);
        binding.containerFrame.setVisibility(View.VISIBLE);
        // commitNow puts the page in place before this returns; hideEpisodes finds it by the same
        // container id.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
    }

    public void hideEpisodes() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.container);
        // With no page shown there is nothing to remove, and the frame is still hidden.
        if (page != null) getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        binding.containerFrame.setVisibility(View.GONE);
    }

    /** Takes the position as the end of the opening, which later plays skip. */
    private boolean setOpening() {
        // history must be set; the position replaces any earlier opening mark.
        history.opening = players.exo.getCurrentPosition();
        binding.controller.panelBinding.opening.setText(players.formatTime(history.opening));
        return true;
    }

    private void showControls() {
        binding.controller.root.setVisibility(View.VISIBLE);
        // Each tap pushes the hide back, so the controls hide 5 seconds after the last tap.
        App.removeCallbacks(hideTask);
        App.postDelayed(hideTask, 5000);
    }

    public void hideControls() {
        binding.controller.root.setVisibility(View.GONE);
    }

    /** Shows the position and duration, again every second. */
    public void updateProgress() {
        binding.controller.timeText.setText(players.formatTime(players.exo.getCurrentPosition()));
        binding.controller.durationText.setText(players.formatTime(players.exo.getDuration()));
        // progressTask is posted to run a second later; onPause removes the pending post.
        App.postDelayed(progressTask, 1000);
    }

    /** Plays the history's episode again when the player stopped, as after an error. */
    public void checkPlay() {
        // Only while the player is idle, a history exists and flags are loaded, so selectFlag has
        // a first flag to fall back on.
        if (players.isIdle() && history != null && !flagAdapter.items.isEmpty()) selectFlag(history.getFlag(), true);
    }

    /** Keeps the video 16:9 to the screen's width. */
    public static final class LayoutHelper {
        public void onLayout(DetailActivity activity, View view) {
            View video = activity.findViewById(R.id.video);
            ViewGroup.LayoutParams params = video.getLayoutParams();
            // Integer maths: width 1080 gives height 607 (1080*9 = 9720, /16 = 607); an unchanged
            // height returns early, since each setLayoutParams requests another layout.
            if (params.height == view.getWidth() * 9 / 16) return;
            params.height = view.getWidth() * 9 / 16;
            video.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume starts the progress and repeat tasks that onPause removes; the one-off task 2 is
        // not kept for later removal.
        App.post(progressTask);
        App.post(repeatTask);
        App.post(new DetailDelayTask(this, 2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.removeCallbacks(progressTask);
        App.removeCallbacks(repeatTask);
    }

    @Override
    protected void onDestroy() {
        // The pending one-shot tasks are removed so none runs after the activity is gone; the
        // player is released before the clock stops.
        for (Runnable task : new Runnable[]{timeoutTask, hideTask, checkTask}) App.removeCallbacks(task);
        players.release();
        clock.stop();
        super.onDestroy();
    }
}
