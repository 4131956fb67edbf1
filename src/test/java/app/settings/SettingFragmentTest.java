/*
 * Robolectric tests for the settings page inside MainActivity. Each test starts the activity,
 * closes its agree dialog and takes the settings fragment from page2. It then clicks rows by id
 * and checks the saved Setting values, the row texts, the dialogs that open, and the pages or
 * intents that follow. Helpers click a row, fetch the newest dialog, press a policy dialog button
 * and idle the main looper, or pick an item in an alert dialog's list. Rows that reach the network
 * are pointed at a LocalServer.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.ui.activity.MainActivity;
import com.o00.android.movie.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.bean.Config;
import app.config.SiteLoader;
import app.dialog.EditDialog;
import app.message.RefreshEvent;
import app.net.NetClient;
import app.prefs.Prefs;
import okhttp3.dnsoverhttps.DnsOverHttps;
import testing.Exits;
import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MainActivity activity;
    private SettingFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dismissing the agree dialog first leaves only dialogs opened by the test itself showing.
        activity.agreeDialog.dismiss();
        fragment = (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page2);
    }

    private void click(int row) {
        fragment.binding.root.findViewById(row).performClick();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button) {
        fragment.policyDialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // performItemClick needs a row view, so the adapter builds one for that position, and the
        // id passed equals the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void levelCyclesFromOneToFour() {
        // Each click is expected to step the level, from 1 up to 4 and then back to 1.
        for (int expected : new int[]{1, 2, 3, 4, 1}) {
            click(R.id.level);
            assertEquals(expected, Setting.getLevel());
        }
    }

    @Test
    public void kbRowCyclesAndRebuildsThePages() {
        // Kb 1 is expected to hide tab0 and leave no fragment on page0. A second click returns Kb
        // to 0, and a KbFragment is expected on page0 again.
        click(R.id.kb);
        assertEquals(1, Setting.getKb());
        assertEquals("Hide", fragment.binding.kbText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tab0).getVisibility());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.page0));
        click(R.id.kb);
        assertEquals(0, Setting.getKb());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.page0) instanceof KbFragment);
    }

    @Test
    public void playerAndRenderRowsCycleWithoutTouchingThePages() {
        // The page0 fragment is kept so that assertSame can show the player and render rows leave
        // the pages as they were.
        Object kbPage = activity.getSupportFragmentManager().findFragmentById(R.id.page0);
        click(R.id.player);
        assertEquals(1, Setting.getPlayer());
        assertEquals("Ijk", fragment.binding.playerText.getText().toString());
        click(R.id.player);
        assertEquals(0, Setting.getPlayer());
        click(R.id.render);
        assertEquals(1, Setting.getRender());
        assertEquals("Texture", fragment.binding.renderText.getText().toString());
        assertSame(kbPage, activity.getSupportFragmentManager().findFragmentById(R.id.page0));
    }

    public static final class Catcher {
        RefreshEvent event;

        @Subscribe
        public void on(RefreshEvent event) {
            this.event = event;
        }
    }

    @Test
    public void sizePickIsShownSavedAndAnnounced() {
        Prefs.put("size", 1);
        click(R.id.size);
        AlertDialog dialog = latest();
        // With size 1 saved, the list is expected to open with item 1 checked.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        Catcher catcher = new Catcher();
        // Registering just around the pick limits the caught event to the one that pick posts,
        // whose type is expected to be 7.
        EventBus.getDefault().register(catcher);
        pick(dialog, 2);
        EventBus.getDefault().unregister(catcher);
        assertEquals("Large", fragment.binding.sizeText.getText().toString());
        assertEquals(2, Setting.getSize());
        assertEquals(7, catcher.event.type);
        assertFalse(dialog.isShowing());
    }

    private EditDialog openedConfigDialog(int row) {
        click(row);
        // A DialogFragment's show commits a transaction, so it is executed before looking up the
        // dialog. Dismissing and executing again leaves index 0 free for the next call.
        fragment.getChildFragmentManager().executePendingTransactions();
        EditDialog dialog = (EditDialog) fragment.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        fragment.getChildFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void configRowsOpenTheConfigDialogOfTheirType() {
        // Live gives type 1 and fallback gives type 2, and pendingMode is expected to take the
        // same number.
        assertEquals(1, openedConfigDialog(R.id.live).type);
        assertEquals(1, fragment.pendingMode);
        assertEquals(2, openedConfigDialog(R.id.fallback).type);
        assertEquals(2, fragment.pendingMode);
    }

    @Test
    public void shareSendsTheTextThroughAChooser() {
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is expected to be ten lowercase hex characters followed by the share
        // content string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("[0-9a-f]{10}" + fragment.getString(R.string.setting_shareContent)));
        assertEquals(activity.getPackageName(), send.getStringExtra("androidx.core.app.EXTRA_CALLING_PACKAGE"));
        assertEquals(activity.getComponentName(), send.<ComponentName>getParcelableExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY"));
    }

    @Test
    public void updateRowChecksOffTheMainThread() throws Exception {
        CountDownLatch clicked = new CountDownLatch(1);
        boolean[] asynchronous = {false};
        // The handler blocks until the test counts down after click returns. asynchronous[0]
        // becomes true only if the request was waiting then, which shows the click did not wait
        // for the reply.
        try (LocalServer server = new LocalServer().serve("/update.json", () -> {
            try {
                asynchronous[0] = clicked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            return "{\"code\": 99, \"name\": \"9.9\", \"url\": \"https://portal.example/app\"}";
        })) {
            Prefs.put("update_url", server.url("/update.json"));
            click(R.id.update);
            clicked.countDown();
            assertEquals(fragment.getString(R.string.update_check), ShadowToast.getTextOfLatestToast());
            assertTrue(Prefs.getBoolean("update", false));
            // Waits for a dialog whose message reads New version: 9.9, built from the name in the
            // served JSON.
            LocalServer.until(() -> latest().findViewById(android.R.id.message) != null
                    && ((TextView) latest().findViewById(android.R.id.message)).getText().toString().equals("New version: 9.9"));
            assertTrue(asynchronous[0]);
        }
    }

    @Test
    public void confirmAndPickRowsOpenTheirDialogs() {
        click(R.id.exit);
        assertEquals(fragment.getString(R.string.confirm_exit), ((TextView) latest().findViewById(android.R.id.message)).getText().toString());
        click(R.id.liveHistory);
        assertEquals("Live source", ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(1, fragment.pendingMode);
    }

    @Test
    public void dohPickSwitchesTheClientReloadsTheSitesAndHoldsAtTheNextStart() throws Exception {
        String doh = "{\"doh\": [{\"name\": \"Local\", \"url\": \"https://127.0.0.1:1/dns-query\"}]}";
        try (LocalServer server = new LocalServer().serve("/config.json", () -> doh)) {
            Config config = LocalServer.loaded(server.url("/config.json"), doh);
            click(R.id.doh);
            AlertDialog dialog = latest();
            // The saved DoH choice starts at entry 0, and entry 1 is the Local one from the served
            // config.
            assertEquals(0, dialog.getListView().getCheckedItemPosition());
            pick(dialog, 1);
            DnsOverHttps dns = (DnsOverHttps) NetClient.Holder.INSTANCE.client().dns();
            assertEquals("https://127.0.0.1:1/dns-query", dns.url().toString());
            assertEquals(SiteLoader.Holder.INSTANCE.getDohList().get(1).toString(), Prefs.getString("doh", ""));
            assertEquals("Local", fragment.binding.doh.getText().toString());
            assertFalse(dialog.isShowing());
            // Picking an entry is expected to reload the sites, seen as exactly one request to the
            // server.
            LocalServer.until(() -> server.paths.size() == 1);
            assertEquals(1, fragment.getDohIndex());
            // Resets the client to entry 0 and selects an empty type 1 config. A new MainActivity
            // is then expected to bring back the DoH client and select the saved config's id.
            NetClient.Holder.INSTANCE.setDoh(SiteLoader.Holder.INSTANCE.getDohList().get(0));
            SiteLoader.Holder.INSTANCE.select(Config.create("", 1), "{}");
            Robolectric.buildActivity(MainActivity.class).setup();
            LocalServer.until(() -> NetClient.Holder.INSTANCE.client().dns() instanceof DnsOverHttps);
            assertEquals(config.getId(), SiteLoader.getCid());
        }
    }

    @Test
    public void privacyDialogStaysUntilAnswered() {
        click(R.id.privacy);
        // The policy dialog cannot be cancelled. Its negative button is expected to exit with
        // status 0, and the positive button to close it.
        assertFalse(shadowOf(fragment.policyDialog).isCancelable());
        assertEquals(fragment.getString(R.string.setting_privacyPolicy), ((TextView) latest().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, Exits.status(() -> press(AlertDialog.BUTTON_NEGATIVE)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(fragment.policyDialog.isShowing());
    }

    @Test
    public void clickRowsReloadCycleAndOpen() throws Exception {
        // Source gives type 0. The remaining clicks check the other rows: reload shows a progress
        // dialog that is expected to close, unlock hides tab1, and decode moves to 1, shown as
        // Hard. Scale opens with the saved 2 checked and picking 4 gives Crop, portal opens the
        // configured address, refreshSource ends in a toast, and select and sourceHistory open
        // dialogs with their titles.
        assertEquals(0, openedConfigDialog(R.id.source).type);
        assertEquals(0, fragment.pendingMode);
        click(R.id.reload);
        AlertDialog progress = latest();
        LocalServer.until(() -> !progress.isShowing());
        click(R.id.unlock);
        assertEquals("Hide", fragment.binding.unlockText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tab1).getVisibility());
        click(R.id.decode);
        assertEquals(1, Setting.getDecode());
        assertEquals("Hard", fragment.binding.decodeText.getText().toString());
        Prefs.put("scale", 2);
        click(R.id.scale);
        assertEquals(2, latest().getListView().getCheckedItemPosition());
        pick(latest(), 4);
        assertEquals("Crop", fragment.binding.scaleText.getText().toString());
        assertEquals(4, Setting.getScale());
        click(R.id.portal);
        assertEquals("https://portal.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.refreshSource);
        LocalServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
        click(R.id.select);
        assertEquals(fragment.getString(R.string.select_site), ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(R.id.sourceHistory);
        assertEquals("Source", ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(0, fragment.pendingMode);
    }
}
