package app.adapter;

import java.util.List;

import app.prefs.Prefs;
import models.Site;

/**
 * The config's sites; with change set a click picks one, and with search set the pick is the site
 * the search screen searches.
 */
public class SourceAdapter extends TextAdapter<Site> {

    private final Runnable picked;
    public boolean search;
    public boolean change;

    public SourceAdapter(List<Site> items, Runnable picked) {
        this.items.addAll(items);
        this.picked = picked;
    }

    @Override
    protected String text(Site item) {
        return item.getName();
    }

    @Override
    protected void onClick(Site item) {
        // Without change a click does nothing, and picked doesn't run either.
        if (!change) return;
        // Only a search pick is saved, under "search_site".
        if (search) Prefs.put("search_site", item.getKey());
        // Runs for every pick, whether or not search is set.
        picked.run();
    }
}
