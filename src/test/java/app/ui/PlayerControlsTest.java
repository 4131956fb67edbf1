/*
 * Robolectric tests of the media3 player controls and of an animated clear icon on a text field,
 * covering track labels, the speed list, a track pick gated by a player command, popup width after
 * a resize, the detail layout's video height and controller fade and slide animations. setUp gives
 * each test a fresh activity with the app theme and a PlayerView driving an ExoPlayer. It takes
 * the controller as the view's third child and lays everything out at 1600×900 so views have real
 * sizes. The row helper binds an adapter row into a detached holder, so tests can click rows
 * without laying out the popup list.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.media3.common.*;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.*;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.activity.DetailActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;
import com.o00.android.movie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

import textfield.ClearIconDelegate;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    private Activity activity;
    private ExoPlayer exo;
    private PlayerView playerView;
    private PlayerControlView controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before PlayerView is created, so the controller inflates with the app's
        // attributes.
        activity.setTheme(R.style.AppTheme);
        playerView = new PlayerView(activity, null);
        activity.setContentView(playerView);
        exo = new ExoPlayer.Builder(activity).build();
        playerView.setPlayer(exo);
        controller = (PlayerControlView) playerView.getChildAt(2);
        layout(playerView, 1600, 900);
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // The holder's parent is a detached FrameLayout. The unchecked cast is needed because the
        // wildcard adapter type cannot accept a holder.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(activity), rows.getItemViewType(position));
        rows.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void trackNamesTellTypeSizeChannelsLanguageAndRole() {
        TrackLabelFormatter names = new TrackLabelFormatter(activity.getResources());
        // The alternate role, 1920×1080 and 2,500,000 bps give "Alternate, 1920 × 1080, 2.50
        // Mbps". Six English audio channels give "English, 5.1 surround sound".
        assertEquals("Alternate, 1920 × 1080, 2.50 Mbps", names.buildLabel(new Format.Builder().setSampleMimeType("video/avc")
                .setWidth(1920).setHeight(1080).setAverageBitrate(2_500_000).setRoleFlags(C.ROLE_FLAG_ALTERNATE).build()));
        assertEquals("English, 5.1 surround sound", names.buildLabel(new Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("en").setChannelCount(6).build()));
        String[] channels = {"Unknown", "Surround sound", "7.1 surround sound"};
        int[] counts = {0, 4, 8};
        // 0 channels give "Unknown", 4 give "Surround sound" and 8 give "7.1 surround sound".
        for (int i = 0; i < counts.length; i++)
            assertEquals(channels[i], names.buildLabel(new Format.Builder().setSampleMimeType("audio/mp4a-latm").setChannelCount(counts[i]).build()));
        // With no MIME type, the track type comes from the codecs string or from width or channel
        // count alone.
        assertEquals("1280 × 720", names.buildLabel(new Format.Builder().setCodecs("avc1.64001F").setWidth(1280).setHeight(720).build()));
        assertEquals("Stereo", names.buildLabel(new Format.Builder().setCodecs("mp4a.40.2").setChannelCount(2).build()));
        assertEquals("640 × 360", names.buildLabel(new Format.Builder().setWidth(640).setHeight(360).build()));
        assertEquals("Mono", names.buildLabel(new Format.Builder().setChannelCount(1).build()));
        // An explicit label is used as given, and an empty format gives "Unknown".
        assertEquals("Forced", names.buildLabel(new Format.Builder().setSampleMimeType("text/vtt").setLabel("Forced").build()));
        assertEquals("Unknown", names.buildLabel(new Format.Builder().build()));
        Locale previous = Locale.getDefault();
        // The language name follows the default locale, so English reads "Anglais" in French. The
        // finally block restores the locale so later tests are unaffected.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("Anglais, CC", names.buildLabel(new Format.Builder().setSampleMimeType("text/vtt").setLanguage("en").setRoleFlags(C.ROLE_FLAG_CAPTION).build()));
        } finally {
            Locale.setDefault(previous);
        }
    }

    @Test
    public void speedListFollowsThePlayerAndAPickApplies() {
        exo.setPlaybackSpeed(1.5f);
        controller.e(controller.q, controller.J);
        // At speed 1.5, row 4 is activated and entry 0 of p.b reads "1.5x". Clicking row 2 sets
        // speed 1.0 and closes the popup.
        assertTrue(row(controller.q, 4).isActivated());
        assertEquals("1.5x", controller.p.b[0]);
        row(controller.q, 2).performClick();
        assertEquals(1f, exo.getPlaybackParameters().speed, 0);
        assertFalse(controller.popup.isShowing());
    }

    @Test
    public void trackPickPinsTheTrackOnlyWithTheCommand() {
        boolean[] allowed = {false};
        controller.setPlayer(new ForwardingPlayer(exo) {
            @Override
            public boolean isCommandAvailable(int command) {
                // Command 29 is refused until allowed[0] is set, while every other command stays
                // available.
                return command != 29 || allowed[0];
            }
        });
        TrackGroup group = new TrackGroup(new Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("en").build(),
                new Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("de").build());
        // One audio group with English and German tracks, where only the first is selected.
        controller.onTracksChanged(new Tracks(ImmutableList.of(new Tracks.Group(group, false, new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[]{true, false}))));
        exo.setTrackSelectionParameters(exo.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build());
        controller.e(controller.s, controller.J);
        // While the command is refused, clicking row 2 adds no override and the popup stays open.
        row(controller.s, 2).performClick();
        assertTrue(exo.getTrackSelectionParameters().overrides.isEmpty());
        assertTrue(controller.popup.isShowing());
        allowed[0] = true;
        row(controller.s, 2).performClick();
        // With the command allowed, row 2 pins track index 1, turns audio back on, sets entry 1 of
        // p.b to "German" and closes the popup.
        assertEquals(ImmutableList.of(1), exo.getTrackSelectionParameters().overrides.get(group).trackIndices);
        assertFalse(exo.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
        assertEquals("German", controller.p.b[1]);
        assertFalse(controller.popup.isShowing());
    }

    @Test
    public void popupFollowsASizeChangeAndTheDetailLayoutKeepsTheVideo() throws Exception {
        controller.e(controller.p, controller.J);
        int wide = controller.popup.getWidth();
        // Laying the controller out again at the same size but at a new position leaves the popup
        // width unchanged.
        layout(controller, 1600, 900);
        controller.layout(100, 100, 1700, 1000);
        assertEquals(wide, controller.popup.getWidth());
        layout(controller, 100, 900);
        // At a width of 100, the popup must fit within 100 minus one margin on each side.
        assertTrue(controller.popup.getWidth() <= 100 - 2 * controller.margin);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        View screen = new View(detail);
        // After the listener with id 1 sees a 1600×2000 screen and the layout helper runs, the
        // video view is expected to be 900 tall.
        new LayoutChangeListener(detail, 1).onLayoutChange(screen, 0, 0, 1600, 2000, 0, 0, 0, 0);
        screen.layout(0, 0, 1600, 2000);
        detail.layoutHelper.onLayout(detail, screen);
        assertEquals(900, detail.findViewById(R.id.video).getLayoutParams().height);
    }

    @Test
    public void scrubberAndControllerPartsAnimate() {
        DefaultTimeBar timeBar = controller.timeBar;
        // Clicking the center view hides the controls. After a second, P is 0, the background is
        // transparent and the bottom bar has slid down by its full, non-zero height.
        controller.layout.centerView.performClick();
        idle(1000);
        assertEquals(0, timeBar.P, 0);
        assertEquals(0, controller.layout.backgroundView.getAlpha(), 0);
        assertEquals(0, controller.layout.bottomView.getAlpha(), 0);
        assertEquals(controller.layout.bottomView.getHeight(), controller.layout.bottomView.getTranslationY(), 0);
        assertTrue(controller.layout.bottomView.getHeight() > 0);
        boolean[] tapped = {false};
        playerView.setOnClickListener(view -> tapped[0] = true);
        // A down and up tap reaches the view's click listener and brings the controls back, with P
        // at 1 and the bottom bar at rest.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
        idle(1000);
        assertTrue(tapped[0]);
        assertEquals(1, timeBar.P, 0);
        assertEquals(1, controller.layout.backgroundView.getAlpha(), 0);
        assertEquals(0, controller.layout.bottomView.getTranslationY(), 0);
        ViewGroup bottom = (ViewGroup) controller.layout.bottomView;
        // Bottom child 5 fades the center view out, and child 4 fades it back in.
        bottom.getChildAt(5).performClick();
        idle(1000);
        assertEquals(0, controller.layout.centerView.getAlpha(), 0);
        bottom.getChildAt(4).performClick();
        idle(1000);
        assertEquals(1, controller.layout.centerView.getAlpha(), 0);
    }

    @Test
    public void clearIconGrowsIn() {
        TextInputLayout field = (TextInputLayout) ((ViewGroup) LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme))
                .inflate(R.layout.dialog_input, null)).getChildAt(0);
        ClearIconDelegate clear = new ClearIconDelegate(field);
        assertFalse(field.isEndIconVisible());
        clear.editText.setText("x");
        // Typing starts the icon at 0.8 scale. After a second it reaches full scale and the end
        // icon is visible.
        assertEquals(0.8f, clear.iconView.getScaleX(), 0.001);
        idle(1000);
        assertEquals(1, clear.iconView.getScaleY(), 0);
        assertTrue(field.isEndIconVisible());
    }
}
