package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import models.Vod;

/**
 * The episodes of a flag; the selected one is shown activated.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onEpisodeClick(Vod.Flag.Episode item);
    }

    public final List<Vod.Flag.Episode> items = new ArrayList<>();
    private final OnItemClickListener listener;
    private final int viewType;

    public EpisodeAdapter(OnItemClickListener listener, int viewType) {
        this.listener = listener;
        this.viewType = viewType;
    }

    public void setItems(List<Vod.Flag.Episode> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** The position of the selected episode; 0 while none is. */
    public int getSelectedIndex() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isSelected()) return i;
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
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
        Vod.Flag.Episode item = items.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setActivated(item.isSelected());
        holder.itemView.setOnClickListener(view -> listener.onEpisodeClick(item));
    }
}
