package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.prefs.Prefs;
import models.Site;

/**
 * The config's sites; with change set a click picks one, and with search set the pick is the site
 * the search screen searches.
 */
public class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Site> items;
    private final Runnable picked;
    public boolean search;
    public boolean change;

    public SourceAdapter(List<Site> items, Runnable picked) {
        this.items = items;
        this.picked = picked;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(48, 24, 48, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Site site = items.get(position);
        ((TextView) holder.itemView).setText(site.getName());
        holder.itemView.setOnClickListener(view -> {
            if (!change) return;
            if (search) Prefs.put("search_site", site.getKey());
            picked.run();
        });
    }
}
