/*
 * Lists every kept video in the shared grid and, on a click, loads the config the video was kept
 * under before handing the row to KeepStartTask. Unlike the history screen, it loads the list once
 * in onCreate and does not listen for refresh events.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;

import com.fongmi.android.tv.db.AppDatabase;

import adapters.KeepAdapter;
import adapters.VodAdapter;
import app.bean.Config;
import app.config.SiteLoader;
import app.listeners.KeepStartTask;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import models.Keep;

/**
 * The kept videos; a row loads the config it was kept under and opens it.
 */
public class KeepActivity extends VodListActivity implements VodAdapter.OnClickListener<Keep> {

    public KeepAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(adapter = new KeepAdapter(this));
        // findAll is not filtered by config, so kept videos from every config show.
        adapter.setItems(AppDatabase.get().getKeepDao().findAll());
        binding.refresh.setOnClickListener(new DialogClickListener(this, 8));
        binding.scan.setOnClickListener(new ControlClickListener(this, 7));
    }

    @Override
    public void onItemClick(Keep item) {
        Config config = AppDatabase.get().getConfigDao().findById(item.cid);
        // When the stored config id is no longer in the database, Config.create with an empty
        // string and 0 takes its place, so the load still runs and KeepStartTask still gets the
        // item.
        SiteLoader.load(config == null ? Config.create("", 0) : config, new KeepStartTask(this, item));
    }
}
