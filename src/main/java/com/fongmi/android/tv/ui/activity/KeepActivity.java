package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fongmi.android.tv.db.AppDatabase;
import com.o00.android.movie.R;

import adapters.KeepAdapter;
import adapters.VodAdapter;
import app.bean.Config;
import app.config.SiteLoader;
import app.listeners.KeepStartTask;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import app.ui.binding.DeviceDialogBinding;
import models.Keep;

/**
 * The kept videos; a row loads the config it was kept under and opens it.
 */
public class KeepActivity extends AppCompatActivity implements VodAdapter.OnClickListener<Keep> {

    /** refresh is the delete button and scan the sync button. */
    public DeviceDialogBinding binding;
    public KeepAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        binding = new DeviceDialogBinding(findViewById(R.id.list), (ImageView) findViewById(R.id.delete), findViewById(R.id.recycler), findViewById(R.id.sync));
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recycler.setAdapter(adapter = new KeepAdapter(this));
        adapter.setItems(AppDatabase.get().getKeepDao().findAll());
        binding.refresh.setOnClickListener(new DialogClickListener(this, 8));
        binding.scan.setOnClickListener(new ControlClickListener(this, 7));
    }

    @Override
    public void onItemClick(Keep item) {
        Config config = AppDatabase.get().getConfigDao().findById(item.cid);
        SiteLoader.load(config == null ? Config.create("", 0) : config, new KeepStartTask(this, item));
    }
}
