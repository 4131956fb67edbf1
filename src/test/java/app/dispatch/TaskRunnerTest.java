/*
 * Robolectric tests that drive app code directly and check its end state. Several tests run a
 * TaskRunner with an integer code against a target, then idle the main looper so that posted work
 * runs. The tests cover config reload from a kept file, LAN scanning, keyword history, the clock,
 * QR scanning, player state updates, audio track release, DRM session references and renderer
 * events, playlist and seek map handling, device discovery, and an RTSP exchange. LocalServer
 * serves fixed JSON bodies, and LocalServer.until is used to wait for conditions that other
 * threads make true.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.media3.common.*;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.rtsp.*;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.SeekMap;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.*;
import com.google.common.collect.ImmutableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.UDAServiceType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.*;

import app.bean.Config;
import app.config.SiteLoader;
import app.config.SourceLoader;
import app.prefs.Prefs;
import audio.AudioEvents;
import audio.AudioOutput;
import barcode.CapturedFrame;
import camera.CameraSession;
import dialog.SyncDialog;
import dlna.*;
import drm.DrmListener;
import drm.SessionManager;
import models.History;
import player.*;
import playlist.PlaylistTracker;
import remote.RemoteTask;
import scan.LanScanner;
import source.ProgressivePeriod;
import source.ProgressiveSource;
import testing.LocalServer;
import util.*;
import video.VideoEvents;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    /**
     * Robolectric holds work posted to the main looper until it is idled, so callbacks and posted
     * updates take effect only after this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records the outcome of a load: success sets a flag and error keeps the message, so a test
     * can tell which path a run took.
     */
    static final class Heard extends com.bumptech.glide.Callback {
        boolean success;
        String error;

        @Override
        public void success() {
            success = true;
        }

        @Override
        public void error(String error) {
            this.error = error;
        }
    }

    @Test
    public void configReloadSelectsTheKeptFileOrFallsBack() throws Exception {
        // Two configs are served. The one at /f is used later as the address of the type 2 config.
        try (LocalServer server = new LocalServer().serve("/config.json", () -> "{\"sites\": [{\"key\": \"a\"}]}").serve("/f", () -> "{\"sites\": [{\"key\": \"f\"}]}")) {
            Config config = Config.create(server.url("/config.json"), 0);
            // A first real load makes the served site a the loaded state, which the broken-file
            // case later expects to remain.
            config.save();
            Heard loaded = new Heard();
            SiteLoader.load(config, loaded);
            LocalServer.until(() -> loaded.success);
            // Overwrites the kept file for type 0, so the reload under code 17 is expected to take
            // the site key kept from this file rather than from the server.
            Files.write(FileStore.cacheFile(0).toPath(), "{\"sites\": [{\"key\": \"kept\"}]}".getBytes());
            // Level is set to 3 before the reload and is expected to read 0 after it.
            Prefs.put("level", 3);
            Heard reload = new Heard();
            new TaskRunner(SourceLoader.Holder.INSTANCE, reload, 17).run();
            idle();
            assertTrue(reload.success);
            assertEquals("kept", SiteLoader.Holder.INSTANCE.getSites().get(0).getKey());
            assertEquals(0, Setting.getLevel());

            // A lone bracket is invalid JSON. The reload is expected to report a parse error and
            // leave site a, from the earlier load, selected.
            Files.write(FileStore.cacheFile(0).toPath(), "[".getBytes());
            Heard broken = new Heard();
            new TaskRunner(SourceLoader.Holder.INSTANCE, broken, 17).run();
            idle();
            assertTrue(broken.error.startsWith("Config parse failed: "));
            assertEquals("a", SiteLoader.Holder.INSTANCE.getSites().get(0).getKey());

            // With no kept file and a type 2 config saved, the reload is expected to succeed from
            // /f and leave level at 3.
            FileStore.cacheFile(0).delete();
            Config.create(server.url("/f"), 2).save();
            Prefs.put("level", 3);
            Heard fallback = new Heard();
            new TaskRunner(SourceLoader.Holder.INSTANCE, fallback, 17).run();
            idle();
            assertTrue(fallback.success);
            assertEquals(3, Setting.getLevel());
            assertEquals("f", SiteLoader.Holder.INSTANCE.getSites().get(0).getKey());
        }
    }

    @Test
    public void lanScanAsksKnownThenSubnetAndListsWhoAnswers() throws Exception {
        try (LocalServer server = new LocalServer().serve("/device", () -> "{\"name\": \"peer\", \"address\": \"x\"}")) {
            KeepActivity activity = Robolectric.buildActivity(KeepActivity.class).setup().get();
            SyncDialog dialog = new SyncDialog();
            dialog.show(activity);
            activity.getSupportFragmentManager().executePendingTransactions();
            String peer = server.url("").substring(7);
            List<List<String>> asked = new ArrayList<>();
            // The override captures each address list handed to report instead of contacting the
            // addresses.
            new TaskRunner(new LanScanner(dialog) {
                @Override
                public void report(List<String> addresses) {
                    asked.add(addresses);
                }
            }, Arrays.asList(peer, "127.0.0.1:9978"), 19).run();
            // The first list is expected to start with the known peer and hold 256 entries, the
            // last one ending in .255:9978.
            List<String> addresses = asked.get(0);
            assertEquals(peer, addresses.get(0));
            assertEquals(256, addresses.size());
            assertTrue(addresses.get(255).endsWith(".255:9978"));
            // The real report contacts each address. Only the local server answers /device, so
            // exactly one device, named peer, is expected.
            new LanScanner(dialog).report(Arrays.asList(peer, "127.0.0.1:1"));
            LocalServer.until(() -> dialog.devices.size() == 1);
            assertEquals("peer", dialog.devices.get(0).name);
        }
    }

    @Test
    public void keywordsMoveToTheTopAndStayEight() {
        // Seeds a full history of eight keywords.
        Prefs.put("keyword", "[\"k0\",\"k1\",\"k2\",\"k3\",\"k4\",\"k5\",\"k6\",\"k7\"]");
        CollectActivity search = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // An existing keyword is expected to move to the front while the others keep their order:
        // k3, then k0, k1, k2, k4 through k7.
        new TaskRunner(search, "k3", 20).run();
        assertEquals(Arrays.asList("k3", "k0", "k1", "k2", "k4", "k5", "k6", "k7"), search.keywordAdapter.items);
        // A new keyword goes first and k7, the last, drops out, so the list stays at eight and
        // ends with k6.
        new TaskRunner(search, "new", 20).run();
        assertEquals(8, search.keywordAdapter.items.size());
        assertEquals("new", search.keywordAdapter.items.get(0));
        assertEquals("k6", search.keywordAdapter.items.get(7));
        // The list is expected to be saved to prefs as JSON and the history list to be visible (0
        // is View.VISIBLE).
        assertEquals(App.instance.gson.toJson(search.keywordAdapter.items), Prefs.getString("keyword", ""));
        assertEquals(0, search.binding.historyList.getVisibility());
    }

    @Test
    public void clockKeepsThePositionAndShowsTheTime() throws Exception {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.history = new History();
        // Position -1 is a marker. The test waits until the position reads 0 and the clock view
        // shows a time in HH:mm:ss form.
        detail.history.setPosition(-1);
        TextView clock = detail.findViewById(com.o00.android.movie.R.id.clock);
        LocalServer.until(() -> detail.history.getPosition() == 0 && clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // A clock that was never started, with players set to null, is ticked directly through
        // code 22, and the cleared text is expected to stay empty.
        Clock broken = new Clock();
        broken.callback = detail;
        detail.players = null;
        clock.setText("");
        new TaskRunner(new ClockTask(broken, clock), clock, 22).run();
        assertEquals("", clock.getText().toString());
    }

    /**
     * Builds a 200 by 200 frame of 200*200*3/2 = 60000 bytes. The first 40000 bytes hold 0 for
     * each dark QR module and 255 for each light one, and the other 20000 keep 128.
     */
    private static CapturedFrame qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] data = new byte[200 * 200 * 3 / 2];
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) data[y * 200 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        return new CapturedFrame(new CapturedFrame.Image(data, 200, 200), 17, 0);
    }

    @Test
    public void scanReturnsTheCodeOnlyWhileTheCameraIsOpen() throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).create().start();
        ScanActivity scan = controller.get();
        // The frame is set before resume, so the preview that starts on resume can find the code
        // and finish the activity.
        scan.camera.frame = qr("http://c/tv");
        controller.resume();
        LocalServer.until(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("http://c/tv", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT_FORMAT"));
        // A new session given the same frame but never opened is expected to deliver no frames,
        // even after idling and a 100 ms wait for other threads.
        CameraSession closed = new CameraSession();
        closed.frame = scan.camera.frame;
        int[] frames = {0};
        closed.requestPreview(frame -> frames[0]++);
        idle();
        Thread.sleep(100);
        assertEquals(0, frames[0]);
    }

    @Test
    public void playerStateIsAppliedOnceAcknowledged() {
        // A single period of 10,000,000 µs wrapped in CombinedTimeline. The media holder is later
        // expected to hold the unwrapped child.
        Timeline child = new SinglePeriodTimeline(10_000_000, true, false, false, null, MediaItem.EMPTY);
        CombinedTimeline timeline = new CombinedTimeline(child);
        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0));
        PlayerCore player = new PlayerCore(new PlayerCore.State(timeline, period, 0, 0));
        player.mediaHolders.add(new PlayerCore.MediaHolder());
        // With two acks pending and an update carrying one, the first update is expected to leave
        // the position at 0. The second update clears the count, and its 5,000 µs position and
        // discontinuity then apply.
        player.pendingAcks = 2;
        PlaybackLoop.StateUpdate jump = new PlaybackLoop.StateUpdate(new PlayerCore.State(timeline, period, 5_000, 5_000));
        jump.acks = 1;
        jump.hasDiscontinuity = true;
        jump.discontinuityReason = 4;
        player.onPlaybackInfoUpdate(jump);
        idle();
        assertEquals(0, player.state.positionUs);
        player.onPlaybackInfoUpdate(jump);
        idle();
        assertEquals(5_000, player.state.positionUs);
        assertTrue(player.positionDiscontinuity);
        assertEquals(5_000, player.discontinuityPositionUs);
        assertEquals(child, player.mediaHolders.get(0).timeline);
        // An update to the position already held, carrying zero acks and a discontinuity flag, is
        // expected to clear positionDiscontinuity.
        PlaybackLoop.StateUpdate same = new PlaybackLoop.StateUpdate(new PlayerCore.State(timeline, period, 5_000, 5_000));
        same.acks = 0;
        same.hasDiscontinuity = true;
        player.onPlaybackInfoUpdate(same);
        idle();
        assertFalse(player.positionDiscontinuity);
    }

    @Test
    public void audioReleaseOpensTheLatchAndEndsTheThread() throws Exception {
        ConditionVariable first = new ConditionVariable();
        ConditionVariable second = new ConditionVariable();
        // Two tracks are released with separate latches. Both latches must open within 5 s, after
        // which the executor is expected to be dropped and the pending count to be back at zero.
        for (ConditionVariable latch : new ConditionVariable[]{first, second})
            AudioOutput.releaseAsync(new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM), latch);
        assertTrue(first.block(5000) && second.block(5000));
        LocalServer.until(() -> AudioOutput.releaseExecutor == null && AudioOutput.pendingReleaseCount == 0);
    }

    @Test
    public void drmSessionsAndEngineEventsReachTheirListeners() {
        SessionManager manager = new SessionManager();
        manager.playbackLooper = Looper.getMainLooper();
        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId(new Object());
        DrmListener.Dispatcher events = new DrmListener.Dispatcher(3, period);
        Format protectedFormat = new Format.Builder().setDrmInitData(new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", new byte[]{1}))).build();
        // Before prepareCount is set, acquiring with a protected format is expected to give no
        // session.
        SessionManager.Reference early = new SessionManager.Reference(manager, events);
        early.acquire(protectedFormat);
        idle();
        assertNull(early.session);
        manager.prepareCount = 1;
        // A reference already marked released is expected to get no session. A live one gets a
        // session with a reference count of 1 and is the only entry in the manager's references.
        SessionManager.Reference released = new SessionManager.Reference(manager, events);
        released.released = true;
        released.acquire(protectedFormat);
        SessionManager.Reference live = new SessionManager.Reference(manager, events);
        live.acquire(protectedFormat);
        idle();
        assertNull(released.session);
        assertEquals(1, live.session.referenceCount);
        assertEquals(Collections.singleton(live), manager.references);

        List<Object> heard = new ArrayList<>();
        // The listener records the window index and whether the period id is the very same
        // instance, giving "3 true".
        events.addListener(new Handler(Looper.getMainLooper()), (window, id) -> heard.add(window + " " + (id == period)));
        events.dispatch();
        Handler main = new Handler(Looper.getMainLooper());
        new AudioEvents.Dispatcher(main, new AudioRendererEventListener() {
            @Override
            public void onAudioEnabled(DecoderCounters counters) {
                heard.add("audio");
            }
        }).enabled(new DecoderCounters());
        VideoEvents.Dispatcher video = new VideoEvents.Dispatcher(main, new VideoRendererEventListener() {
            @Override
            public void onVideoCodecError(Exception error) {
                heard.add(error.getMessage());
            }

            @Override
            public void onVideoDisabled(DecoderCounters counters) {
                heard.add("disabled");
            }

            @Override
            public void onVideoSizeChanged(VideoSize size) {
                heard.add(size.width);
            }
        });
        video.codecError(new Exception("codec"));
        video.disabled(new DecoderCounters());
        video.sizeChanged(new VideoSize(640, 360));
        // The expected order follows the order of the dispatch calls, since every event is handled
        // on the main looper in this single idle.
        idle();
        assertEquals(Arrays.asList("3 true", "audio", "codec", "disabled", 640), heard);
    }

    @Test
    public void playlistSeekMapUpnpAndDownload() throws Exception {
        PlaylistTracker.Bundle bundle = new PlaylistTracker.Bundle();
        // loadPlaylist is expected to mark a load pending that clears only after the main looper
        // runs, when the URI shows up in loaded.
        bundle.loadPlaylist(Uri.parse("http://a/p"), 0);
        assertTrue(bundle.loadPending);
        idle();
        assertFalse(bundle.loadPending);
        assertEquals(Uri.parse("http://a/p"), bundle.loaded.get(0));

        ProgressiveSource source = new ProgressiveSource();
        ProgressivePeriod live = new ProgressivePeriod(source);
        // An unseekable map with an unset duration is expected to mark the period and the source
        // live, with data type 7.
        live.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        idle();
        assertTrue(live.live && live.prepared && source.live);
        assertEquals(7, live.dataType);
        ProgressivePeriod icy = new ProgressivePeriod(source);
        icy.lengthKnown = true;
        icy.streamHeaders = "icy";
        // Although this map reports itself seekable, with a known length and icy stream headers
        // the period is expected to keep a map that is not seekable, pass the 5,000,000 µs
        // duration to the source and use data type 1.
        icy.seekMap(new SeekMap.Unseekable(5_000_000, 0) {
            @Override
            public boolean isSeekable() {
                return true;
            }
        });
        idle();
        assertFalse(icy.seekMap.isSeekable());
        assertEquals(5_000_000, source.durationUs);
        assertEquals(1, icy.dataType);

        List<String> seen = new ArrayList<>();
        DeviceCallback callback = new DeviceCallback() {
            @Override
            public void onDeviceFound(Device device) {
                seen.add("+" + device.name);
            }

            @Override
            public void onDeviceLost(Device device) {
                seen.add("-" + device.name);
            }
        };
        DeviceFinder finder = new DeviceFinder();
        // The device is added before the callback is registered, and the callback is still
        // expected to hear +tv.
        finder.deviceAdded(new Device("tv", Collections.singletonList(new UDAServiceType("AVTransport"))));
        finder.addCallback(callback);
        new DeviceRelay(callback).remoteDeviceRemoved(new Device("tv", Collections.emptyList()));
        RemoteTask action = new RemoteTask();
        // Completing with null is expected to leave the result as error.
        action.complete(null);
        idle();
        assertEquals(Arrays.asList("+tv", "-tv"), seen);
        assertEquals("error", action.result);

        XLTaskHelper helper = new XLTaskHelper();
        helper.tasks.put(5L, "movie");
        // Stopping task 5 is expected to empty the task map, which is awaited rather than checked
        // at once.
        helper.stopTask(new GetTaskId(5));
        LocalServer.until(helper.tasks::isEmpty);
    }

    private static void ask(d client, int method, String session) {
        client.r.c(client.r.a(method, session, ImmutableMap.of(), client.s));
    }

    /**
     * Hands the lines to the server handler as one message, then runs the main-thread work it
     * posts.
     */
    private static void answer(d.b_2 server, String... lines) {
        server.onMessage(Arrays.asList(lines));
        idle();
    }

    private static String lastSent(d client) {
        List<String> lines = client.t.sent.get(client.t.sent.size() - 1);
        return lines.get(0).replace(" RTSP/1.0", "") + " " + lines.get(2);
    }

    @Test
    public void rtspResponsesMoveTheSessionOn() {
        f_2.a_2 session = new f_2.a_2();
        d client = new d(Uri.parse("rtsp://user:pw@127.0.0.1/live"), "agent", session);
        d.b_2 server = new d.b_2(client);
        ask(client, 4, null);
        // A 200 reply listing DESCRIBE is expected to be followed by a DESCRIBE at CSeq 1,
        // addressed to the URI without its user part.
        answer(server, "RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "");
        assertEquals("DESCRIBE rtsp://127.0.0.1/live CSeq: 1", lastSent(client));
        // A 401 with a Basic challenge is expected to make client.A true and to resend, with an
        // Authorization header, as the third recorded message.
        answer(server, "RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "");
        assertTrue(client.A);
        assertTrue(client.t.sent.get(2).contains("Authorization: Basic dXNlcjpwdw=="));
        // A status 99 reply for a sequence already answered is expected to send nothing, so three
        // messages remain.
        answer(server, "RTSP/1.0 99 Late", "CSeq: 1", "");
        assertEquals(3, client.t.sent.size());
        // A 302 with a Location header is expected to restart DESCRIBE at the new address, at CSeq
        // 3.
        answer(server, "RTSP/1.0 302 Moved", "CSeq: 2", "Location: rtsp://127.0.0.2/other", "");
        assertEquals("DESCRIBE rtsp://127.0.0.2/other CSeq: 3", lastSent(client));
        // A body describing one video track is expected to lead to SETUP at CSeq 4.
        answer(server, "RTSP/1.0 200 OK", "CSeq: 3", "", "v=0", "m=video 0 RTP/AVP 96");
        assertEquals("SETUP rtsp://127.0.0.2/other CSeq: 4", lastSent(client));
        // The session id is expected to be kept without its ;timeout part, and PLAY to follow at
        // CSeq 5.
        answer(server, "RTSP/1.0 200 OK", "CSeq: 4", "Session: abc;timeout=60", "Transport: RTP/AVP/TCP", "");
        assertEquals("abc", client.v_3);
        assertEquals("PLAY rtsp://127.0.0.2/other CSeq: 5", lastSent(client));
        answer(server, "RTSP/1.0 200 OK", "CSeq: 5", "Range: npt=0.000-", "RTP-Info: seq=1", "");
        assertEquals(2, client.y);
        // A GET_PARAMETER request coming from the server side is expected to be answered with 405
        // Method Not Allowed.
        answer(server, "GET_PARAMETER rtsp://127.0.0.2/other RTSP/1.0", "CSeq: 9", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed", client.t.sent.get(client.t.sent.size() - 1).get(0));
        assertEquals(10, client.r.a);

        // The remaining exchanges check failure and teardown paths. A 461 to a request with a
        // Transport header sets an RtspMediaSource.d cause, and a second 401 to DESCRIBE gives
        // "DESCRIBE 401". A 301 without Location gives the redirection message, and a 200 to
        // method 5 for session abc is expected to leave client.y at 1.
        client.r.c(client.r.a(10, "abc", ImmutableMap.of("Transport", "RTP/AVP;unicast"), client.s));
        answer(server, "RTSP/1.0 461 Unsupported Transport", "CSeq: 10", "");
        assertTrue(session.cause instanceof RtspMediaSource.d);
        ask(client, 2, null);
        answer(server, "RTSP/1.0 401 Unauthorized", "CSeq: 11", "WWW-Authenticate: Basic realm=\"r\"", "");
        assertEquals("DESCRIBE 401", session.message);
        ask(client, 2, null);
        answer(server, "RTSP/1.0 301 Moved", "CSeq: 12", "");
        assertEquals("Redirection without new location.", session.message);
        ask(client, 5, "abc");
        answer(server, "RTSP/1.0 200 OK", "CSeq: 13", "");
        assertEquals(1, client.y);
    }
}
