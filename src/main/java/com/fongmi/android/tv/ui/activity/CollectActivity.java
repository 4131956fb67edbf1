package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import java.util.List;

import app.config.SiteLoader;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import app.ui.binding.SearchBinding;
import models.Site;

/**
 * The search screen: a keyword, the site to search, and either the search panel (keyword history
 * and suggestions) or the results.
 */
public class CollectActivity extends AppCompatActivity {

    /** Whether a search has results to show. */
    public static final class SearchState {
        boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public SearchBinding binding;
    public final SearchState searchState = new SearchState();
    /** The key of the site searched; empty for every site. */
    public String siteKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        binding = new SearchBinding(findViewById(R.id.collect), findViewById(R.id.panel), findViewById(R.id.result), findViewById(R.id.keyword), findViewById(R.id.nodata),
                findViewById(R.id.history), findViewById(R.id.suggest), findViewById(R.id.toolbar), findViewById(R.id.toggle), findViewById(R.id.back),
                findViewById(R.id.site), findViewById(R.id.videos));
        binding.backButton.setOnClickListener(view -> finish());
        binding.clearButton.setOnClickListener(new ControlClickListener(this, 4));
        binding.titleText.setOnClickListener(new DialogClickListener(this, 5));
    }

    /** 3 shows the results, 4 the search panel. */
    public void showView(int mode) {
        binding.resultList.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        binding.container.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
    }

    /** Lets the user pick the site to search. */
    public void showSites() {
        List<Site> sites = SiteLoader.Holder.INSTANCE.getSites();
        String[] names = new String[sites.size()];
        for (int i = 0; i < names.length; i++) names[i] = sites.get(i).getName();
        new MaterialAlertDialogBuilder(this).setTitle(R.string.search_site).setItems(names, (dialog, which) -> {
            siteKey = sites.get(which).getKey();
            binding.titleText.setText(names[which]);
        }).show();
    }
}
