/*
 * Drives the live TV screen's controls against a local server that gives an EPG for today and a
 * config with two channels, the first of which has an EPG link. setUp builds the activity so that
 * channel One starts playing. It also keeps the action binding taken from the control bar. Tests
 * click controls and then check the stored settings, the player and its URI (through playing()),
 * dialogs and info views. Delayed tasks are run directly by index.
 */
package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.o00.android.movie.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import app.bean.Config;
import app.listeners.*;
import app.prefs.Prefs;
import bindings.LiveActionBinding;
import models.Channel;
import okhttp3.*;
import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private LocalServer server;
    private LiveActivity activity;
    private LiveActionBinding action;

    @Before
    public void setUp() throws Exception {
        // The EPG date uses today in the default locale, and its single programme spans
        // 00:00–23:59, so it is current for nearly any run time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        server = new LocalServer().serve("/epg", () -> "{\"date\": \"" + today + "\", \"list\": [{\"title\": \"News\", \"start\": \"00:00\", \"end\": \"23:59\"}]}");
        LocalServer.loaded(server.url("/config.json"), String.format("{\"lives\": [{\"name\": \"One\", \"url\": \"%s\", \"epgUrl\": \"%s\"}, {\"name\": \"Two\", \"url\": \"%s\"}]}",
                server.url("/one"), server.url("/epg"), server.url("/two")));
        activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        action = (LiveActionBinding) activity.binding.controlBinding.actionItem;
    }

    @After
    public void tearDown() {
        server.close();
    }

    private String playing() {
        return activity.players.exo.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void scaleCyclesSavesAndFitsTheVideo() {
        // Clicking advances the live scale by one and wraps from 4 to 0. Starting from 1 it lands
        // on 2.
        Prefs.putInt("scale_live", 4);
        activity.binding.controlBinding.secondButton.performClick();
        assertEquals(0, Setting.getScaleLive());
        Prefs.putInt("scale_live", 1);
        activity.binding.controlBinding.secondButton.performClick();
        assertEquals(2, Setting.getScaleLive());
        View player = activity.getPlayerView();
        // Laid out at 1600×900, the video child is 1200 wide (900 × 4/3), the same as on the
        // detail screen.
        player.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        player.layout(0, 0, 1600, 900);
        assertEquals(1200, activity.getPlayerView().getChildAt(0).getWidth());
    }

    @Test
    public void acrossAndChangeFlipTheirFlags() {
        // One click turns across on. Two clicks on change cancel out, leaving it off.
        action.across.performClick();
        assertTrue(Setting.getAcross());
        assertTrue(action.across.isActivated());
        action.change.performClick();
        action.change.performClick();
        assertFalse(Setting.getChange());
        assertFalse(action.change.isActivated());
    }

    @Test
    public void playerMovesToTheNextTypeAndReplays() {
        // The first click moves player_live from 0 to 1 and replays /one. The second click returns
        // it to type 0.
        activity.binding.controlBinding.thirdButton.performClick();
        assertEquals(1, Prefs.getInt("player_live", 0));
        assertEquals(View.VISIBLE, activity.binding.player.getVisibility());
        assertEquals(server.url("/one"), playing());
        activity.binding.controlBinding.thirdButton.performClick();
        assertEquals(0, activity.players.playerType);
        assertEquals(View.VISIBLE, activity.getPlayerView().getVisibility());
    }

    @Test
    public void decodeSwitchesAndRebuildsThePlayer() {
        ExoPlayer old = activity.players.exo;
        // Switching decode builds a new ExoPlayer instance and restarts the same stream. A second
        // click switches back to 0.
        activity.binding.controlBinding.fourthButton.performClick();
        assertEquals(1, Setting.getDecode());
        assertNotSame(old, activity.players.exo);
        assertTrue(activity.binding.controlBinding.fourthButton.isActivated());
        assertEquals(server.url("/one"), playing());
        activity.binding.controlBinding.fourthButton.performClick();
        assertEquals(0, Setting.getDecode());
    }

    @Test
    public void speedBackAndRotate() {
        // A long click jumps the speed to 3.0x. Another long click followed by a click lands on
        // 1.25x.
        action.speed.performLongClick();
        assertEquals("3.0x", text(action.speed));
        action.speed.performLongClick();
        action.speed.performClick();
        assertEquals("1.25x", text(action.speed));
        activity.binding.controlBinding.fifthButton.performClick();
        // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        assertEquals(6, activity.getRequestedOrientation());
        assertTrue(activity.rotate);
        activity.binding.controlBinding.firstButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheStream() {
        activity.binding.controlBinding.listGroup.performClick();
        // The started activity is a chooser, and the real send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(server.url("/one"), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("One", send.getCharSequenceExtra("title").toString());
        assertEquals("One", send.getCharSequenceExtra("name").toString());
        assertEquals(activity.getComponentName(), send.getParcelableExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY"));
    }

    @Test
    public void linkChannelsAndInfo() throws Exception {
        ((View) activity.binding.controlBinding.extraItem).performClick();
        // The extra button opens a dialog whose message is the stream URL.
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(server.url("/one"), text(link.findViewById(android.R.id.message)));
        // Tapping the container opens the channel list dialog, and tapping the label shows the
        // info panel.
        activity.binding.containerFrame.performClick();
        AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Channels", text(channels.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(View.GONE, activity.binding.infoLayout.getVisibility());
        activity.binding.controlBinding.labelText.performClick();
        assertEquals(View.VISIBLE, activity.binding.infoLayout.getVisibility());
        // The second entry in this live list is empty. A new activity built from this config
        // settles on channel "C".
        server.serve("/live", () -> "{\"lives\": [{\"name\": \"C\"}, {}]}");
        Config.create(server.url("/live"), 1).save();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        LocalServer.until(() -> live.channel != null);
        assertEquals("C", live.channel.getName());
    }

    /**
     * Builds an in-memory 200 response so that LiveLoadCallback can be fed directly, without a
     * network call.
     */
    private static Response reply(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(body, null)).build();
    }

    @Test
    public void epgIsStoredAndShownForTheCurrentChannel() throws Exception {
        // The info text joins the channel name and the current programme with two spaces. Parsed
        // start times are positive.
        LocalServer.until(() -> text(activity.findViewById(R.id.infoText)).equals("One  News"));
        assertTrue(activity.channel.epg.getList().get(0).startTime > 0);
        Channel other = App.instance.gson.fromJson("{\"name\": \"Two\"}", Channel.class);
        // An EPG with no date and a bad start time leaves the channel with no programmes.
        new LiveLoadCallback(activity, other).onResponse(null, reply("{\"list\": [{\"title\": \"Late\", \"start\": \"x\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, other.epg.getList().size());
        // A dated, well-formed EPG is stored on channel "Two". The info text still shows One,
        // because Two is not the current channel.
        new LiveLoadCallback(activity, other).onResponse(null, reply("{\"date\": \"2020-01-01\", \"list\": [{\"title\": \"Late\", \"start\": \"10:00\", \"end\": \"11:00\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Late", other.epg.getList().get(0).title);
        assertEquals("One  News", text(activity.findViewById(R.id.infoText)));
    }

    @Test
    public void delayedTasksDoTheirJobs() {
        // Task 0 hides the control bar.
        new LiveDelayTask(activity, 0).run();
        assertEquals(View.GONE, activity.binding.controlBinding.root.getVisibility());
        action.speed.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(action.speed.hasFocus());
        // Task 2 and then runnable 2 move playback to 60000 ms, which the label shows as 01:00.
        new LiveDelayTask(activity, 2).run();
        new LiveRunnable(activity, 2).run();
        assertEquals(60000, activity.players.exo.getCurrentPosition());
        assertEquals("01:00", text(activity.binding.controlBinding.labelText));
        new LiveRunnable(activity, 0).run();
        assertEquals(View.GONE, activity.binding.infoLayout.getVisibility());
        // With change on and the player stopped, runnable 1 moves on to the next channel, "Two".
        Prefs.putBoolean("change", true);
        activity.players.stop();
        new LiveRunnable(activity, 1).run();
        assertEquals("Two", activity.channel.getName());
    }
}
