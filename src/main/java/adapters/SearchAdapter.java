/*
 * Lists found videos behind a single header row. Position 0 is a plain TextView showing the title
 * resource, and each later position p shows items[p-1] in the rectangular video row. Row fields
 * are looked up by id at bind time, and the site name comes from the loaded config by the video's
 * key. A click listener is set only when a click consumer was given.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.o00.android.movie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.config.SiteLoader;
import app.ui.binding.VodRectItemBinding;
import models.Vod;

/**
 * Videos found on the sites, after a leading row that names the list; a click may open one.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears the results of the other sites. */
    public interface Listener {
    }

    /**
     * Callers fill this list directly, and nothing in this class notifies the view of changes, so
     * whoever edits it has to.
     */
    public final List<Vod> items = new ArrayList<>();
    private final int title;
    private final Consumer<Vod> click;

    public SearchAdapter(int title, Consumer<Vod> click) {
        this.title = title;
        this.click = click;
    }

    @Override
    public int getItemCount() {
        // One more than the items for the header row, so an empty list still gives a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            TextView header = new TextView(parent.getContext());
            // title is a string resource id, so setText(int) resolves it to the text.
            header.setText(title);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        VodRectItemBinding binding = VodRectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header was fully set up when it was created, so there is nothing to bind for it.
        if (position == 0) return;
        // Skips the header: position 3 shows items[2].
        Vod item = items.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.site)).setText(SiteLoader.Holder.INSTANCE.getSite(item.getKey()).getName());
        ((TextView) holder.itemView.findViewById(R.id.remark)).setText(item.getRemarks());
        ((TextView) holder.itemView.findViewById(R.id.year)).setText(item.getYear());
        // Without a consumer, no click listener is attached here.
        if (click != null) holder.itemView.setOnClickListener(view -> click.accept(item));
    }
}
