/*
 * Lists the history rows stored for the current config id in the grid that VodListActivity sets
 * up, and reopens a video on a click. The list loads once in onCreate and again on each HISTORY
 * refresh event. The activity registers with EventBus after that first load and unregisters in
 * onDestroy.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;

import com.fongmi.android.tv.db.AppDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adapters.HistoryAdapter;
import adapters.VodAdapter;
import app.config.SiteLoader;
import app.message.RefreshEvent;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import models.History;

/**
 * What was watched under the loaded config; a row opens the video again.
 */
public class HistoryActivity extends VodListActivity implements VodAdapter.OnClickListener<History> {

    public HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is assigned inside the call, so it exists before load fills it.
        setUp(adapter = new HistoryAdapter(this));
        load();
        binding.refresh.setOnClickListener(new ControlClickListener(this, 6));
        binding.scan.setOnClickListener(new DialogClickListener(this, 7));
        EventBus.getDefault().register(this);
    }

    private void load() {
        // Only rows whose config id equals SiteLoader.getCid() show.
        adapter.setItems(AppDatabase.get().getHistoryDao().findByConfig(SiteLoader.getCid()));
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Refresh events of any other type are ignored.
        if (event.type == RefreshEvent.HISTORY) load();
    }

    @Override
    public void onItemClick(History item) {
        // The key must hold at least one @@@; for "a@@@b" the detail screen gets "a" and "b", and
        // any parts after the second are dropped.
        String[] key = item.getKey().split("@@@");
        DetailActivity.start(this, key[0], key[1], item.getVodName(), null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
