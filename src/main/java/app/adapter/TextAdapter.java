/*
 * Base for the one-line lists: each row is a padded TextView made in code, bound by asking the
 * subclass for the item's text and activated state, with clicks passed to the subclass's onClick.
 * Subclasses fill items themselves.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text, one an item; a click hands the item on, and an item can show activated.
 */
public abstract class TextAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items = new ArrayList<>();

    protected abstract String text(T item);

    protected abstract void onClick(T item);

    /**
     * By default no row is activated; subclasses override this to highlight rows such as the
     * selected one.
     */
    protected boolean activated(T item) {
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // setPadding takes raw pixels, so the padding does not scale with screen density.
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText(text(item));
        // Set on every bind because holders are reused for other items.
        holder.itemView.setActivated(activated(item));
        holder.itemView.setOnClickListener(view -> onClick(item));
    }
}
