package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched last; a click searches one again.
 */
public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onKeywordClick(String keyword);
    }

    public final List<String> items = new ArrayList<>();
    public final Callback callback;

    public KeywordAdapter(Callback callback, List<String> items) {
        this.callback = callback;
        this.items.addAll(items);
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
        String keyword = items.get(position);
        ((TextView) holder.itemView).setText(keyword);
        holder.itemView.setOnClickListener(view -> callback.onKeywordClick(keyword));
    }
}
