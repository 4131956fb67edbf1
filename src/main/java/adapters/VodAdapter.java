/*
 * Base for the kept and history lists. It holds the items, inflates one VodItemBinding per row and
 * keeps it in the row view's tag. On bind it lets the subclass fill the fields, shows the delete
 * mark only in edit mode and sends a click to the listener with that row's item. setEditing and
 * setItems redraw every row, and load passes a picture through ImageUrls before Glide loads it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.VodItemBinding;
import utils.ImageUrls;

/**
 * Rows of kept or watched videos; a click hands the row to the listener, and in edit mode each row
 * shows its delete mark.
 */
public abstract class VodAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener<T> {
        void onItemClick(T item);
    }

    public final List<T> items = new ArrayList<>();
    public final OnClickListener<T> listener;
    public boolean editing;

    protected VodAdapter(OnClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows so that each delete mark follows the new flag.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /**
     * Replaces all content by copying into the adapter's own list, so the caller's list is not
     * kept.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Fills the row's name, remark, site and picture. */
    protected abstract void bind(VodItemBinding row, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VodItemBinding row = VodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {
        };
        // The tag keeps the binding so onBindViewHolder can read it back without inflating or
        // looking up views again.
        holder.itemView.setTag(row);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        VodItemBinding row = (VodItemBinding) holder.itemView.getTag();
        bind(row, item);
        // Set on every bind because recycled rows still carry the state of the row they showed
        // before.
        row.deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> listener.onItemClick(item));
    }

    protected static void load(VodItemBinding row, String pic) {
        // A null picture reaches Glide as null instead of going through ImageUrls.
        Glide.with(row.imageView).load(pic == null ? null : ImageUrls.toModel(pic)).into(row.imageView);
    }
}
