/*
 * Shows a flag's episodes as text rows, each activated when the episode reports itself selected,
 * and passes a click to the listener; every row reports the view type given at construction.
 */
package app.adapter;

import java.util.List;

import models.Vod;

/**
 * The episodes of a flag; the selected one is shown activated.
 */
public class EpisodeAdapter extends TextAdapter<Vod.Flag.Episode> {

    public interface OnItemClickListener {
        void onEpisodeClick(Vod.Flag.Episode item);
    }

    private final OnItemClickListener listener;
    private final int viewType;

    public EpisodeAdapter(OnItemClickListener listener, int viewType) {
        this.listener = listener;
        this.viewType = viewType;
    }

    public void setItems(List<Vod.Flag.Episode> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws all rows after the list is replaced.
        notifyDataSetChanged();
    }

    /** The position of the selected episode; 0 while none is. */
    public int getSelectedIndex() {
        // Scans from the front and returns the first selected episode, so selections at 2 and 5
        // give 2.
        for (int i = 0; i < items.size(); i++) if (items.get(i).isSelected()) return i;
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // TextAdapter's onCreateViewHolder ignores the type, so it only tells the RecyclerView
        // which rows belong to this list.
        return viewType;
    }

    @Override
    protected String text(Vod.Flag.Episode item) {
        return item.getName();
    }

    @Override
    protected boolean activated(Vod.Flag.Episode item) {
        return item.isSelected();
    }

    @Override
    protected void onClick(Vod.Flag.Episode item) {
        listener.onEpisodeClick(item);
    }
}
