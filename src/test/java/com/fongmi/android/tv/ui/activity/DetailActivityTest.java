/*
 * Checks the detail screen under Robolectric against a local HTTP server: site a returns a full
 * detail and search hit, site b returns search results only, and site c returns an empty list.
 * setUp fills the VOD template with server URLs and registers each response under its exact path
 * and query. It then loads a config that lists the three sites. Each test opens the screen through
 * open(), which waits until loading ends in either a history or the empty state. Preferences and
 * database rows written before open() decide what the screen restores.
 */
package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.o00.android.movie.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.bean.Config;
import app.listeners.*;
import app.prefs.Prefs;
import app.settings.EpisodeFragment;
import dialogs.ControlDialog;
import models.History;
import models.Result;
import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Its four %s slots are filled in order: artwork, E1, E2, then X. Flag f1 carries two episodes
     * and f2 one. The actor value carries bold tags, yet the screen is expected to show plain
     * "Ann".
     */
    private static final String VOD = "{\"list\": [{\"name\": \"Movie\", \"pic\": \"%s\", \"actor\": \"<b>Ann</b>\", \"content\": \"Story\", \"year\": \"2020\", \"typeName\": \"Drama\","
            + " \"flags\": [{\"flag\": \"f1\", \"episodes\": [{\"name\": \"E1\", \"url\": \"%s\"}, {\"name\": \"E2\", \"url\": \"%s\"}]}, {\"flag\": \"f2\", \"episodes\": [{\"name\": \"X\", \"url\": \"%s\"}]}]}]}";

    private LocalServer server;
    private Config config;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The argument order must follow the slot order in VOD, or the episodes would point at the
        // wrong paths.
        String vod = String.format(VOD, server.url("/pic.png"), server.url("/e1"), server.url("/e2"), server.url("/x"));
        // Paths are matched with their query strings, so only a detail request for id 1 or a
        // search for "Movie" gets these bodies. Site b's two results let a test check that only
        // "Movie 2" is kept.
        server.serve("/a?ac=detail&ids=1", () -> vod).serve("/a?wd=Movie", () -> vod).serve("/c?ac=detail&ids=1", () -> "{\"list\": []}")
                .serve("/b?wd=Movie", () -> "{\"list\": [{\"name\": \"Movie 2\"}, {\"name\": \"Other\"}]}");
        // Site c has no name and site b is named "B". The site row label asserted later comes from
        // this config.
        config = LocalServer.loaded(server.url("/config.json"), String.format("{\"sites\": [{\"key\": \"a\", \"name\": \"Site A\", \"api\": \"%s\"}, {\"key\": \"b\", \"name\": \"B\", \"api\": \"%s\"}, {\"key\": \"c\", \"api\": \"%s\"}]}",
                server.url("/a"), server.url("/b"), server.url("/c")));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private DetailActivity open(String site) throws InterruptedException {
        // The passed name "Given" differs from the fetched name "Movie", so the title shown must
        // come from the response. The mark "m" ends up in the history.
        Intent intent = new Intent(App.instance, DetailActivity.class).putExtra("key", site).putExtra("id", "1").putExtra("name", "Given").putExtra("mark", "m");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Both outcomes end the wait. Site c never creates a history, so waiting on history alone
        // would not return for it.
        LocalServer.until(() -> activity.history != null || activity.binding.progressLayout.getChildAt(1).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Moves the main looper clock forward so delayed posts, such as the auto-mode timeout,
     * actually run.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void detailFillsTheScreenAndMakesAHistory() throws Exception {
        // Preferences are written before open() because the screen reads them while it is created.
        Prefs.put("player", 1);
        Prefs.put("decode", 1);
        Prefs.put("scale", 2);
        DetailActivity activity = open("a");
        assertEquals(1, activity.players.decode);
        // With the player laid out at 1600×900 and scale 2, the video child is 1200 wide, which is
        // 900 × 4/3.
        activity.getPlayerView().layout(0, 0, 1600, 900);
        assertEquals(1200, activity.getPlayerView().getChildAt(0).getWidth());
        // These views are filled regardless of their ids: yearText holds the name, durationText
        // the site, titleText the actor, and areaText the year and type.
        assertEquals("Movie", activity.binding.yearText.getText().toString());
        assertEquals("Site: Site A", activity.binding.durationText.getText().toString());
        assertEquals("Actor: Ann", activity.binding.titleText.getText().toString());
        assertEquals("Year: 2020  Type: Drama", activity.binding.areaText.getText().toString());
        assertEquals(2, activity.flagAdapter.items.size());
        // The history key joins the site key and the id with "@@@". Other tests look the rows up
        // by this key.
        assertEquals("a@@@1", activity.history.getKey());
        assertEquals(config.getId(), activity.history.getCid());
        assertEquals("m", activity.history.getMark());
        assertEquals("Opening", activity.binding.controller.panelBinding.opening.getText().toString());
        assertEquals("1.0x", activity.binding.controller.panelBinding.speed.getText().toString());
        assertEquals(1, activity.players.playerType);
        // Without a saved history, the first flag is selected and its first episode is queued.
        assertEquals("f1", activity.flagAdapter.selected);
        assertEquals(server.url("/e1"), activity.players.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // Waits for the artwork fetch, then lets 20 s pass so the delayed auto-mode switch has
        // run.
        LocalServer.until(() -> server.paths.contains("/pic.png"));
        idleFor(20);
        assertTrue(activity.autoMode);
    }

    @Test
    public void savedHistoryPicksPlayerFlagAndOrder() throws Exception {
        // This row matches the key and config id that open("a") will look up, so the screen
        // restores flag f1, episode E2 and player 2 from it.
        History saved = new History();
        saved.setKey("a@@@1");
        saved.setCid(config.getId());
        saved.setFlag("f1");
        saved.setVodRemarks("E2");
        saved.player = 2;
        // With these order flags the episode list starts with E2 and not E1.
        saved.setRevSort(false, true);
        AppDatabase.get().getHistoryDao().update(saved);
        DetailActivity activity = open("a");
        assertEquals(2, activity.players.playerType);
        assertEquals("E2", activity.episodeAdapter.items.get(0).getName());
        assertTrue(activity.episodeAdapter.items.get(0).isSelected());
    }

    @Test
    public void emptyDetailShowsTheEmptyState() throws Exception {
        // Site c's empty list must bring up the empty-state child and create no history.
        DetailActivity activity = open("c");
        assertEquals(View.VISIBLE, activity.binding.progressLayout.getChildAt(1).getVisibility());
        assertNull(activity.history);
    }

    @Test
    public void artworkFillsPlayersAndBackdropOrResetsThem() throws Exception {
        DetailActivity activity = open("a");
        ImageView backdrop = activity.binding.headerBinding.backdrop;
        // The two ColorDrawables are separate instances, so assertSame can tell which call set a
        // view.
        Drawable image = new ColorDrawable(1);
        new DetailArtworkTarget(activity).onReady(image);
        assertSame(image, ((ImageView) activity.getPlayerView().getChildAt(1)).getDrawable());
        assertSame(image, activity.binding.player.getBackground());
        assertSame(image, backdrop.getDrawable());
        Drawable other = new ColorDrawable(2);
        // A second onReady leaves the backdrop on the first image.
        new DetailArtworkTarget(activity).onReady(other);
        assertSame(image, backdrop.getDrawable());

        activity.binding.root.setBackground(other);
        // onFailed puts the failure drawable in the player image, hides the backdrop and clears
        // the root background.
        new DetailArtworkTarget(activity).onFailed(other);
        assertSame(other, ((ImageView) activity.getPlayerView().getChildAt(1)).getDrawable());
        assertEquals(View.GONE, backdrop.getVisibility());
        assertNull(activity.binding.root.getBackground());
        // With the backdrop preference at 0, a later onReady keeps the backdrop hidden.
        Prefs.put("backdrop", 0);
        new DetailArtworkTarget(activity).onReady(image);
        assertEquals(View.GONE, backdrop.getVisibility());
    }

    @Test
    public void quickSearchKeepsMatchesOfOtherSites() throws Exception {
        DetailActivity activity = open("a");
        // Quick search runs in the background, so the wait ensures site b's filtered result has
        // arrived.
        LocalServer.until(() -> activity.searchAdapter.items.size() == 1);
        assertEquals("Movie 2", activity.searchAdapter.items.get(0).getName());
        assertEquals("b", activity.searchAdapter.items.get(0).getKey());
        assertEquals(View.VISIBLE, activity.binding.castList.getVisibility());
        assertTrue(server.paths.contains("/b?wd=Movie"));
        // The bound row shows the site name "B" from the config. Clicking it starts a detail
        // screen for key b.
        RecyclerView.ViewHolder row = activity.searchAdapter.createViewHolder(activity.binding.castList, 1);
        activity.searchAdapter.bindViewHolder(row, 1);
        assertEquals("B", ((TextView) row.itemView.findViewById(R.id.site)).getText().toString());
        row.itemView.performClick();
        assertEquals("b", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

        // With exact matching on, the first batch of two results named "Movie" grows the list from
        // 1 to 2, so only one of them is added. The timeout posted 15 s ahead then runs within the
        // 20 s idle and leaves autoMode on.
        activity.exactMatch = true;
        DetailResultCallback search = new DetailResultCallback(activity, 1);
        App.postDelayed(activity.timeoutTask, 15000);
        search.onChanged(App.instance.gson.fromJson("{\"list\": [{\"name\": \"Movie\", \"key\": \"b\"}, {\"name\": \"Movie\", \"key\": \"a\"}]}", Result.class));
        assertEquals(2, activity.searchAdapter.items.size());
        idleFor(20);
        assertTrue(activity.autoMode);
        App.postDelayed(activity.timeoutTask, 15000);
        // A batch whose only name is "Movie 3" adds nothing, and after the timeout autoMode ends
        // off.
        search.onChanged(App.instance.gson.fromJson("{\"list\": [{\"name\": \"Movie 3\", \"key\": \"b\"}]}", Result.class));
        assertEquals(2, activity.searchAdapter.items.size());
        idleFor(20);
        assertFalse(activity.autoMode);
    }

    @Test
    public void episodePageClickPlaysAndCloses() throws Exception {
        DetailActivity activity = open("a");
        // The next button opens the episode page in the container. The page shows a four-column
        // grid holding f1's two episodes.
        activity.binding.nextButton.performClick();
        EpisodeFragment page = (EpisodeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView grid = page.binding.secondaryList;
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, page.adapter.getItemCount());
        page.onEpisodeClick(page.adapter.items.get(1));
        // The click's effects are posted, so the looper must idle before playback and the closed
        // page can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url("/e2"), activity.players.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.GONE, activity.binding.containerFrame.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void delayedTasksDoTheirJobs() throws Exception {
        DetailActivity activity = open("a");
        activity.binding.favoriteButton.requestFocus();
        // Focus is checked after 600 ms so that any delayed focus change has had time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.binding.favoriteButton.hasFocus());

        activity.binding.favoriteButton.performClick();
        assertTrue(activity.binding.favoriteButton.isActivated());
        // The favorite row uses the same site@@@id key and config id. Deleting it and calling
        // onResume must clear the button, so the state is re-read on resume.
        AppDatabase.get().getKeepDao().delete(AppDatabase.get().getKeepDao().find(config.getId(), "a@@@1"));
        activity.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.favoriteButton.isActivated());

        activity.history.setRevSort(true, true);
        // Task 3 stores the history: revSort is kept while revPlay is saved as false.
        new DetailDelayTask(activity, 3).run();
        History stored = AppDatabase.get().getHistoryDao().find(config.getId(), "a@@@1");
        assertTrue(stored.isRevSort());
        assertFalse(stored.isRevPlay());

        // Runnable 0 hides the controller, 1 writes the time text, and 2 requeues /e1 after the
        // player was stopped and emptied.
        new DetailRunnable(activity, 0).run();
        assertEquals(View.GONE, activity.binding.controller.root.getVisibility());
        new DetailRunnable(activity, 1).run();
        assertEquals("00:00", activity.binding.controller.timeText.getText().toString());
        activity.players.exo.stop();
        activity.players.exo.clearMediaItems();
        new DetailRunnable(activity, 2).run();
        assertEquals(server.url("/e1"), activity.players.exo.getCurrentMediaItem().localConfiguration.uri.toString());

        ControlDialog control = new ControlDialog(activity);
        // A long click on opening resets it to 00:00 in both the dialog and the controller panel.
        control.binding.opening.performLongClick();
        assertEquals("00:00", activity.binding.controller.panelBinding.opening.getText().toString());
        assertEquals("00:00", control.binding.opening.getText().toString());

        // With no history, task 0 turns auto mode off and shows the empty state.
        activity.history = null;
        new DetailDelayTask(activity, 0).run();
        assertFalse(activity.autoMode);
        assertEquals(View.VISIBLE, activity.binding.progressLayout.getChildAt(1).getVisibility());
    }
}
