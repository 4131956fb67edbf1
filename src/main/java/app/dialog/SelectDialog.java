/*
 * Shows the loaded config's sites in a RecyclerView inside a dialog; the SourceAdapter's picked
 * callback dismisses that dialog.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.adapter.SourceAdapter;
import app.config.SiteLoader;
import app.settings.SettingFragment;

/**
 * Lists the config's sites to pick one from.
 */
public final class SelectDialog {

    public final SourceAdapter adapter;
    private final SettingFragment fragment;
    private AlertDialog dialog;

    public SelectDialog(SettingFragment fragment) {
        this.fragment = fragment;
        // The adapter copies the site list here, so sites loaded after construction do not show.
        // The lambda reads dialog at click time, and show assigns it before any row can be
        // clicked.
        this.adapter = new SourceAdapter(SiteLoader.Holder.INSTANCE.getSites(), () -> dialog.dismiss());
    }

    public void show() {
        RecyclerView list = new RecyclerView(fragment.requireContext());
        list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        list.setAdapter(adapter);
        // Each show builds a new list view and dialog but reuses the same adapter, and replaces
        // the dialog reference the dismiss callback uses.
        dialog = new MaterialAlertDialogBuilder(fragment.requireActivity()).setTitle(R.string.select_site).setView(list).show();
    }
}
