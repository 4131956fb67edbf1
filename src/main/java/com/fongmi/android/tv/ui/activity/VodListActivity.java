package com.fongmi.android.tv.ui.activity;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.o00.android.movie.R;

import app.ui.binding.DeviceDialogBinding;

/**
 * A screen of kept or watched videos: a grid under the sync and delete buttons.
 */
public abstract class VodListActivity extends AppCompatActivity {

    /** refresh is the delete button and scan the sync button. */
    public DeviceDialogBinding binding;

    /**
     * Subclasses must call this before touching binding, which it creates.
     */
    protected void setUp(RecyclerView.Adapter<?> adapter) {
        setContentView(R.layout.activity_list);
        binding = new DeviceDialogBinding(findViewById(R.id.list), (ImageView) findViewById(R.id.delete), findViewById(R.id.recycler), findViewById(R.id.sync));
        // Three columns.
        binding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recycler.setAdapter(adapter);
    }
}
