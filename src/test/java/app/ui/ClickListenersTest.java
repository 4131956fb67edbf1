/*
 * Robolectric tests that click controls across the app's screens and dialogs and then check what
 * each click did, from player popup rows and search replies to crash screens, delete and sync
 * buttons, config, input, picker and action dialogs, text-field icons and a slide-up sheet. The
 * static helpers share the main looper: press clicks a button on the most recent dialog and then
 * idles the looper, so work posted by the click has run before any assertion. Each test builds its
 * own activities through start, and tests that touch the database or preferences write through the
 * app's singletons.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.*;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.*;
import com.o00.android.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.bean.Config;
import app.config.SiteLoader;
import app.dialog.EditDialog;
import app.listeners.DialogClickHandler;
import app.prefs.Prefs;
import app.settings.SettingFragment;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import dialog.*;
import dialogs.InputDialog;
import models.History;
import models.Keep;
import notice.NoticeView;
import sheet.SlideUpDialog;
import textfield.PasswordIconDelegate;
import testing.Exits;
import testing.LocalServer;
import textfield.PopupIconDelegate;

@RunWith(RobolectricTestRunner.class)
public class ClickListenersTest {

    /**
     * Robolectric records the last dialog shown; the cast throws if that dialog is not an
     * appcompat AlertDialog.
     */
    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // findViewById returns null when the dialog has no message view, so this throws for
        // dialogs built without a message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        latest().getButton(button).performClick();
        // Idling after the click lets runnables posted by the click handler run, such as a dismiss
        // or a database write.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int millis) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row at the position of the list the controller's popup shows. */
    private static View shown(PlayerControlView controller, int position) {
        // The popup's list is never laid out by the test environment, so it is measured and laid
        // out by hand at 800×800. Without this RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        RecyclerView list = (RecyclerView) controller.popup.getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so views and
        // fragments exist when a test starts.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void controllerRowsAndButtons() {
        Activity activity = start(Activity.class, null);
        PlayerView view = new PlayerView(activity, null);
        activity.setContentView(view);
        ExoPlayer exo = new ExoPlayer.Builder(activity).build();
        view.setPlayer(exo);
        // Relies on the controller being the third child of PlayerView.
        PlayerControlView controller = (PlayerControlView) view.getChildAt(2);
        // Audio is disabled first, so the later pick can be seen to turn it back on.
        exo.setTrackSelectionParameters(new TrackSelectionParameters.Builder(activity).setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build());
        controller.e(controller.p, controller.J);
        // After e is called with p, clicking row 1 replaces the popup list's adapter with s, which
        // the next line checks.
        shown(controller, 1).performClick();
        assertSame(controller.s, ((RecyclerView) controller.popup.getContentView()).getAdapter());
        shown(controller, 0).performClick();
        // Row 0 of s re-enables audio, sets entry 1 of p.b to "Auto" and dismisses the popup.
        assertFalse(exo.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
        assertEquals("Auto", controller.p.b[1]);
        assertFalse(controller.popup.isShowing());
        controller.e(controller.textAdapter, controller.J);
        shown(controller, 0).performClick();
        // The expected value is every flag bit except forced, so all text selection flags but the
        // forced one are ignored.
        assertEquals(~C.SELECTION_FLAG_FORCED, exo.getTrackSelectionParameters().ignoredTextSelectionFlags);
        controller.e(controller.p, controller.J);
        shown(controller, 0).performClick();
        assertSame(controller.q, ((RecyclerView) controller.popup.getContentView()).getAdapter());
        // A holder made straight from p, with no popup list as its parent, still dismisses the
        // popup when clicked.
        controller.p.createViewHolder(new android.widget.FrameLayout(activity), 0).itemView.performClick();
        assertFalse(controller.popup.isShowing());
    }

    @Test
    public void searchShowsTheCurrentRepliesTogglesAndPicksTheSite() throws Exception {
        // Fixed replies: the search path gives one item for "slow" and two for "fast", and the
        // suggest path gives one entry for "b" and two for "ba".
        try (LocalServer server = new LocalServer().serve("/s?wd=slow", () -> "{\"list\": [{}]}").serve("/s?wd=fast", () -> "{\"list\": [{}, {}]}")
                .serve("/g?wd=b", () -> "[\"b1\"]").serve("/g?wd=ba", () -> "[\"ba1\", \"ba2\"]")) {
            // Selects a config whose only site points its api at the local search path.
            SiteLoader.Holder.INSTANCE.select(Config.create("", 0), "{\"sites\": [{\"api\": \"" + server.url("/s") + "\"}]}");
            // Suggestions are fetched from this prefix with the typed text appended.
            Prefs.put("suggest_url", server.url("/g?wd="));
            CollectActivity search = start(CollectActivity.class, null);
            search.search("slow");
            // Waits until the reply to "slow" is queued on the looper but not yet run, then sends
            // a newer query. The list must end with the two items of "fast", the latest query.
            posted();
            search.search("fast");
            LocalServer.until(() -> search.results.items.size() == 2);
            search.binding.searchInput.setText("b");
            // The same ordering is used for suggestions: the list must settle on the two entries
            // for "ba".
            posted();
            search.binding.searchInput.setText("ba");
            LocalServer.until(() -> search.suggestions.view.list.getCount() == 2);
            search.binding.clearButton.performClick();
            // The first clear click shows the container and the second shows the result list.
            assertEquals(View.VISIBLE, search.binding.container.getVisibility());
            search.binding.clearButton.performClick();
            assertEquals(View.VISIBLE, search.binding.resultList.getVisibility());
            search.binding.titleText.performClick();
            AlertDialog before = latest();
            // Clicking the title shows one dialog, and 60 ms later a different dialog must be
            // showing.
            idle(60);
            assertTrue(latest() != before && latest().isShowing());
        }
    }

    /** Waits for a reply posted to the main looper, not yet run. */
    private static void posted() throws InterruptedException {
        // idle(0) first runs anything already due. The loop then polls every 10 ms, up to 500
        // times or about 5 seconds, while the looper stays idle, and returns as soon as a
        // background reply has been posted. If nothing arrives it returns without failing.
        idle(0);
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
    }

    @Test
    public void crashScreensRestartAndShowDetails() {
        // The extras use the keys of the crash library, carrying a config that restarts into
        // MainActivity and a stack trace to show.
        Intent crash = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().restartActivity(MainActivity.class).get())
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "boom at line 1");
        CrashActivity activity = start(CrashActivity.class, crash);
        activity.findViewById(R.id.details).performClick();
        // The details button shows a dialog whose message includes the passed stack trace.
        assertTrue(message(latest()).contains("boom at line 1"));
        // Exits.status runs the restart click and returns the exit status it caught, expected to
        // be 10. The restart also starts MainActivity, which the next line checks.
        assertEquals(10, Exits.status(() -> activity.findViewById(R.id.restart).performClick()));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        DefaultErrorActivity library = start(DefaultErrorActivity.class, crash);
        library.findViewById(cat.ereza.customactivityoncrash.R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        // In the library's own error screen, the more-info dialog's neutral button copies the
        // trace to the clipboard.
        press(AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) library.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom at line 1"));
    }

    @Test
    public void deleteButtonsAskThenClearOrEnterEditModeOrHide() {
        HistoryActivity empty = start(HistoryActivity.class, null);
        empty.binding.refresh.performClick();
        // With no history, clicking the refresh button hides it.
        assertEquals(View.GONE, empty.binding.refresh.getVisibility());
        // Stores one default History row so the next screen has an entry to act on.
        AppDatabase.get().getHistoryDao().update(new History());
        HistoryActivity watched = start(HistoryActivity.class, null);
        watched.binding.refresh.performClick();
        // The first click enters edit mode. A second click asks through a dialog, and confirming
        // clears the history found for config 0 and leaves edit mode.
        assertTrue(watched.adapter.editing);
        watched.binding.refresh.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppDatabase.get().getHistoryDao().findByConfig(0).isEmpty());
        assertFalse(watched.adapter.editing);

        AppDatabase.get().getKeepDao().insert(new Keep());
        KeepActivity kept = start(KeepActivity.class, null);
        kept.binding.refresh.performClick();
        kept.binding.refresh.performClick();
        // For keeps, the second click shows the delete-keep message, and confirming empties both
        // the adapter and the table.
        assertEquals(kept.getString(R.string.dialog_delete_keep), message(latest()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, kept.adapter.getItemCount());
        assertTrue(AppDatabase.get().getKeepDao().findAll().isEmpty());
    }

    private static SyncDialog openedSync(FragmentActivity activity) {
        // The click that shows the sync dialog only queues a fragment transaction, which runs here
        // so the fragment can be found. The first fragment is taken to be that dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (SyncDialog) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void syncButtonsOpenTheSyncDialogAndItsButtons() {
        KeepActivity kept = start(KeepActivity.class, null);
        kept.binding.scan.performClick();
        SyncDialog keepSync = openedSync(kept);
        assertEquals("keep", keepSync.type);
        // The sync body from the keep screen has "configs" as name 2, and from history it has
        // "url".
        assertEquals("configs", keepSync.body.build().name(2));
        keepSync.binding.scan.performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(kept).getNextStartedActivity().getComponent().getClassName());
        keepSync.devices.add(new bean.DeviceInfo("peer", "127.0.0.1:1"));
        keepSync.binding.refresh.performClick();
        // The refresh button clears the list of found devices.
        assertTrue(keepSync.devices.isEmpty());
        HistoryActivity watched = start(HistoryActivity.class, null);
        watched.binding.scan.performClick();
        assertEquals("history", openedSync(watched).type);
        assertEquals("url", openedSync(watched).body.build().name(2));
    }

    @Test
    public void configAndInputDialogButtons() {
        MainActivity main = start(MainActivity.class, null);
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.page2);
        // A saved type-1 config is prefilled in the dialog once its fragment transaction has run.
        Config.create("http://old/", 1).save();
        EditDialog config = new EditDialog(settings);
        config.type = 1;
        config.show();
        settings.getChildFragmentManager().executePendingTransactions();
        assertEquals("http://old/", config.binding.input.getText().toString());
        config.getDialog().findViewById(R.id.scan).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        settings.pendingMode = 1;
        config.binding.input.setText(" new/tv ");
        config.getDialog().findViewById(R.id.confirm).performClick();
        assertTrue(AppDatabase.get().getConfigDao().find("http://new/tv", 1) != null);
        assertFalse(config.getDialog().isShowing());
        config.binding.input.setText("");
        new DialogClickHandler(config, 1).onClick(config.getDialog(), 0);
        assertNull(AppDatabase.get().getConfigDao().find("http://old/", 1));

        // A one-element array lets the callback write a result the test can read.
        String[] got = {null};
        InputDialog input = new InputDialog(main, R.string.setting_kbUrl, "", text -> got[0] = text);
        input.show();
        input.binding.input.setText("  a b ");
        press(AlertDialog.BUTTON_POSITIVE);
        // Outer spaces are trimmed and the inner space is kept.
        assertEquals("a b", got[0]);
        new InputDialog(main, R.string.setting_kbUrl, "", text -> got[0] = "called").show();
        // The negative button closes the dialog without calling the callback, so the earlier value
        // stays.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("a b", got[0]);
        assertFalse(latest().isShowing());
    }

    @Test
    public void pickerActionAndNotice() {
        MainActivity main = start(MainActivity.class, null);
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.page2);
        DocumentPicker picker = new DocumentPicker(settings);
        picker.show();
        // Listener id 9 on the picker starts a chooser that wraps an ACTION_OPEN_DOCUMENT intent,
        // and it dismisses the picker's dialog.
        new ControlClickListener(picker, 9).onClick(null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(picker.dialog.isShowing());
        // A picker with no fragment still has its dialog dismissed by listener id 10.
        DocumentPicker alone = new DocumentPicker(null);
        alone.dialog = new AlertDialog.Builder(main).show();
        new DialogClickListener(alone, 10).onClick(null);
        assertFalse(alone.dialog.isShowing());

        boolean[] ran = {false};
        ActionDialog action = new ActionDialog(main, "text", R.string.update_download, () -> ran[0] = true);
        action.show();
        // Listener id 10 on the action dialog runs its callback and closes the dialog.
        new ControlClickListener(action, 10).onClick(null);
        assertTrue(ran[0]);
        assertFalse(latest().isShowing());
        // Clicking the notice starts an activity with a fixed address as its data.
        new NoticeView(main, R.string.notice).performClick();
        assertEquals("https://portal.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void textFieldIconsAndSheet() {
        MainActivity main = start(MainActivity.class, null);
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.page2);
        EditDialog config = new EditDialog(settings);
        config.show();
        settings.getChildFragmentManager().executePendingTransactions();
        config.binding.input.setText("abc");
        // The end icon clears the text and then hides itself.
        config.binding.inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("", config.binding.input.getText().toString());
        assertFalse(config.binding.inputLayout.isEndIconVisible());
        // The delegate hooks the start icon, which shows a popup list, and listener id 13
        // dismisses that popup.
        PopupIconDelegate popup = new PopupIconDelegate(config.binding.inputLayout, Arrays.asList("one"));
        config.binding.inputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        assertTrue(popup.popup.isShowing());
        new ControlClickListener(popup, 13).onClick(null);
        assertFalse(popup.popup.isShowing());

        PasswordIconDelegate password = new PasswordIconDelegate(config.binding.inputLayout);
        config.binding.input.setText("secret");
        config.binding.input.setSelection(3);
        // Each click toggles masking: the first removes the transformation and keeps the cursor at
        // 3, the second restores PasswordTransformationMethod.
        new DialogClickListener(password, 12).onClick(null);
        assertNull(config.binding.input.getTransformationMethod());
        assertEquals(3, config.binding.input.getSelectionEnd());
        new DialogClickListener(password, 12).onClick(null);
        assertTrue(config.binding.input.getTransformationMethod() instanceof PasswordTransformationMethod);

        SlideUpDialog sheet = new SlideUpDialog(main);
        sheet.show();
        sheet.setCancelable(false);
        // A tap outside closes the sheet only when it is both cancelable and set to cancel on
        // outside touch. With either one off, it stays open.
        sheet.outside.performClick();
        assertTrue(sheet.isShowing());
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(false);
        sheet.outside.performClick();
        assertTrue(sheet.isShowing());
        sheet.setCanceledOnTouchOutside(true);
        sheet.outside.performClick();
        assertFalse(sheet.isShowing());
    }
}
