package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.activity.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import models.Vod;

/**
 * The flags of the detail screen's video; a click selects one and plays it.
 */
public class FlagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Vod.Flag> items = new ArrayList<>();
    private final DetailActivity activity;
    public String selected = "";

    public FlagAdapter(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Vod.Flag item = items.get(position);
        ((TextView) holder.itemView).setText(item.getFlag());
        holder.itemView.setActivated(item.getFlag().equals(selected));
        holder.itemView.setOnClickListener(view -> activity.selectFlag(item.getFlag(), true));
    }
}
