package adapters;

import com.fongmi.android.tv.ui.activity.DetailActivity;

import app.adapter.TextAdapter;
import models.Vod;

/**
 * The flags of the detail screen's video; a click selects one and plays it.
 */
public class FlagAdapter extends TextAdapter<Vod.Flag> {

    private final DetailActivity activity;
    /**
     * The name of the flag shown activated; the caller sets it.
     */
    public String selected = "";

    public FlagAdapter(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String text(Vod.Flag item) {
        return item.getFlag();
    }

    @Override
    protected boolean activated(Vod.Flag item) {
        // Matches by name, so two flags with one name both show activated.
        return item.getFlag().equals(selected);
    }

    @Override
    protected void onClick(Vod.Flag item) {
        // The true asks the screen to play the flag as well as select it.
        activity.selectFlag(item.getFlag(), true);
    }
}
