/*
 * Covers the history and favorites lists and the sync dialog, using a local server that serves an
 * empty config and a /sync/keep endpoint. Rows are written to the database before each activity is
 * built, so its adapter loads them at creation. row() creates and binds the first row of an
 * adapter. It uses the adapter's listener, which is the activity, as the Context for a throwaway
 * parent.
 */
package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.db.AppDatabase;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import adapters.VodAdapter;
import app.bean.Config;
import bean.DeviceInfo;
import dialog.SyncDialog;
import models.History;
import models.Keep;
import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class KeepHistoryTest {

    private LocalServer server;
    private Config config;

    @Before
    public void setUp() throws Exception {
        // The empty config has no sites. Config ids still come from it for the rows written below.
        server = new LocalServer().serve("/config.json", () -> "{}").serve("/sync/keep", () -> "ok");
        config = LocalServer.loaded(server.url("/config.json"), "{}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static RecyclerView.ViewHolder row(VodAdapter<?> adapter) {
        // The cast only holds while the listener is an activity, as it is for both list screens.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout((android.content.Context) adapter.listener), 0);
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void listsShowTheirRowsAndOpenTheDetail() throws Exception {
        History history = new History();
        // Clicking this row splits "a@@@7" into site "a" and id "7" for the detail intent.
        history.setKey("a@@@7");
        history.setCid(config.getId());
        history.setVodName("Seen");
        AppDatabase.get().getHistoryDao().update(history);
        HistoryActivity watched = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(1, watched.adapter.getItemCount());
        row(watched.adapter).itemView.performClick();
        Intent detail = shadowOf(watched).getNextStartedActivity();
        assertEquals("a", detail.getStringExtra("key"));
        assertEquals("7", detail.getStringExtra("id"));

        // This favorite has a key without "@@@" and sets its site and id separately. The detail
        // intent carries vodId "8".
        Keep keep = new Keep();
        keep.key = "b";
        keep.cid = config.getId();
        keep.siteKey = "b";
        keep.vodId = "8";
        AppDatabase.get().getKeepDao().insert(keep);
        // The second favorite belongs to config 99 and not the loaded one, yet it still appears in
        // the list. Clicking it ends in a toast and not in a detail screen.
        Keep lost = new Keep();
        lost.key = "c@@@9";
        lost.cid = 99;
        AppDatabase.get().getKeepDao().insert(lost);
        KeepActivity kept = Robolectric.buildActivity(KeepActivity.class).setup().get();
        assertEquals(2, kept.adapter.getItemCount());
        kept.onItemClick(keep);
        // The detail start happens after an asynchronous step, so the wait must come before the
        // intent is read.
        LocalServer.until(() -> shadowOf(kept).peekNextStartedActivity() != null);
        assertEquals("8", shadowOf(kept).getNextStartedActivity().getStringExtra("id"));
        kept.onItemClick(lost);
        LocalServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void rowLongClickTogglesEditing() {
        Keep keep = new Keep();
        // A blank favorite is enough to give the list one row to long-click.
        AppDatabase.get().getKeepDao().insert(keep);
        KeepActivity kept = Robolectric.buildActivity(KeepActivity.class).setup().get();
        row(kept.adapter).itemView.performLongClick();
        assertTrue(kept.adapter.editing);
        HistoryActivity watched = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        watched.adapter.setItems(Collections.singletonList(new History()));
        RecyclerView.ViewHolder holder = row(watched.adapter);
        // Two long clicks toggle editing on and then off again.
        holder.itemView.performLongClick();
        holder.itemView.performLongClick();
        assertFalse(watched.adapter.editing);
    }

    @Test
    public void syncDialogPostsItsBodyToThePickedDevice() throws Exception {
        KeepActivity kept = Robolectric.buildActivity(KeepActivity.class).setup().get();
        SyncDialog dialog = new SyncDialog();
        // Type "keep" selects the /sync/keep path, and the body is posted form-encoded as
        // "device=me".
        dialog.type = "keep";
        dialog.body.add("device", "me");
        dialog.show(kept);
        // The dialog's binding only exists after the pending show transaction runs, so setDevices
        // needs it first.
        kept.getSupportFragmentManager().executePendingTransactions();
        dialog.setDevices(Collections.singletonList(new DeviceInfo("peer", server.url("").substring(7))));
        RecyclerView.Adapter<RecyclerView.ViewHolder> devices = (RecyclerView.Adapter<RecyclerView.ViewHolder>) dialog.binding.recycler.getAdapter();
        RecyclerView.ViewHolder holder = devices.createViewHolder(dialog.binding.recycler, 0);
        devices.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The post is asynchronous. The "Sent" toast marks completion, and the dialog has
        // dismissed itself by then.
        LocalServer.until(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.paths.contains("/sync/keep"));
        assertTrue(server.bodies.contains("device=me"));
        assertFalse(dialog.isAdded());
    }
}
