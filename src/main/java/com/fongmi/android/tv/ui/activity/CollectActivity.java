/*
 * Search screen. Typing asks a suggestion URL for completions, and submitting a keyword stores it
 * and queries every site, or only the chosen one, in parallel on the app's pool. Each site's
 * answer is posted back to the main thread and appended to one result list, but only while its
 * keyword is still the one last searched, so late answers of an older search are dropped. showView
 * switches between the result list and the panel holding keyword history and suggestions.
 */
package com.fongmi.android.tv.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fongmi.android.tv.App;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.o00.android.movie.R;

import java.util.Arrays;
import java.util.List;

import adapter.KeywordAdapter;
import adapters.SearchAdapter;
import app.config.SiteLoader;
import app.dispatch.TaskRunner;
import app.net.NetClient;
import app.prefs.Prefs;
import app.ui.ControlClickListener;
import app.ui.DialogClickListener;
import app.ui.binding.SearchBinding;
import fragment.ResultFragment;
import models.Result;
import models.Site;
import models.Vod;
import util.ViewUtil;

/**
 * The search screen: a keyword, the site to search, and either the search panel (keyword history
 * and suggestions) or the results.
 */
public class CollectActivity extends AppCompatActivity implements KeywordAdapter.Callback {

    /** Whether the search panel is what shows. */
    public static final class SearchState {
        /**
         * Kept in step with showView, which sets it true only for mode 4.
         */
        boolean active = true;

        public boolean isActive() {
            return active;
        }
    }

    public SearchBinding binding;
    public final SearchState searchState = new SearchState();
    /** The key of the site searched; empty for every site. */
    public String siteKey = Prefs.getString("search_site", "");
    public KeywordAdapter keywordAdapter;
    public ResultFragment suggestions;
    public SearchAdapter results;
    /** The keyword of the search whose results show. */
    private String searched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // The views are passed positionally, so their order must match SearchBinding's constructor
        // parameters.
        binding = new SearchBinding(findViewById(R.id.collect), findViewById(R.id.panel), findViewById(R.id.result), findViewById(R.id.keyword), findViewById(R.id.nodata),
                findViewById(R.id.history), findViewById(R.id.suggest), findViewById(R.id.toolbar), findViewById(R.id.toggle), findViewById(R.id.back),
                findViewById(R.id.site), findViewById(R.id.videos));
        binding.backButton.setOnClickListener(view -> finish());
        binding.clearButton.setOnClickListener(new ControlClickListener(this, 4));
        binding.titleText.setOnClickListener(new DialogClickListener(this, 5));
        // Saved keywords are a JSON string array; the default "[]" gives an empty list when none
        // were stored.
        List<String> saved = App.instance.gson.fromJson(Prefs.getString("keyword", "[]"), new TypeToken<List<String>>() {}.getType());
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setAdapter(keywordAdapter = new KeywordAdapter(this, saved));
        // Called once by hand so the history list's visibility matches the saved count before any
        // change arrives.
        onKeywordCountChanged(keywordAdapter.getItemCount());
        binding.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultList.setAdapter(results = new SearchAdapter(R.string.search_results, this::open));
        // commitNow attaches the fragment synchronously instead of on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.suggestFrame, suggestions = new ResultFragment()).commitNow();
        // Returning true consumes every editor action, so any action key, not only search, runs
        // search on the current text.
        binding.searchInput.setOnEditorActionListener((view, action, event) -> {
            search(view.getText().toString());
            return true;
        });
        // Each edit refreshes the suggestions with the trimmed text.
        binding.searchInput.addTextChangedListener((ViewUtil.AfterTextChanged) text -> suggest(text.toString().trim()));
    }

    /** Asks the suggestion URL (setting "suggest_url") for words that start the same; TaskRunner 21 lists them. */
    private void suggest(String text) {
        // Old suggestions are cleared first, so an emptied field shows none.
        suggestions.view.list.clear();
        if (text.isEmpty()) return;
        // The trimmed text is URL-encoded onto the base, e.g. "a b" is appended as "a%20b".
        String url = Prefs.getString("suggest_url", "https://portal.example/suggest?wd=") + Uri.encode(text);
        App.execute(() -> {
            try {
                // Gson reads a JSON string array; any network or parse failure is swallowed and
                // the cleared list stays empty.
                String[] words = App.instance.gson.fromJson(NetClient.Holder.INSTANCE.fetch(url), String[].class);
                App.post(() -> {
                    // Checked on the main thread: the words are listed only while the field still
                    // holds the text they were asked for, so a slow answer for earlier text is
                    // dropped.
                    if (text.equals(binding.searchInput.getText().toString().trim())) new TaskRunner(suggestions, Arrays.asList(words), 21).run();
                });
            } catch (Exception ignored) {
            }
        });
    }

    /** Keeps the keyword (TaskRunner 20) and shows what the chosen site, or every site, finds. */
    public void search(String keyword) {
        String text = keyword.trim();
        if (text.isEmpty()) return;
        // Posted to the main handler, so the keyword is stored on a later loop turn, after this
        // search has started.
        App.post(new TaskRunner(this, text, 20));
        // Set before any fetch starts, so every answer can be matched against it.
        searched = text;
        showView(3);
        results.items.clear();
        results.notifyDataSetChanged();
        for (Site site : SiteLoader.Holder.INSTANCE.getSites()) {
            // With siteKey empty every site is asked; otherwise only the site with that key.
            if (!siteKey.isEmpty() && !siteKey.equals(site.getKey())) continue;
            String url = site.getApi() + "?wd=" + Uri.encode(text);
            App.execute(() -> {
                // fetch turns any failure into an empty Result instead of throwing.
                Result found = DetailActivity.fetch(url);
                // Each vod is tagged with its site's key so open starts DetailActivity on that
                // site.
                for (Vod vod : found.getList()) vod.setKey(site.getKey());
                App.post(() -> {
                    // Answers for a keyword that is no longer the last searched are dropped.
                    if (!text.equals(searched)) return;
                    // Results are appended in the order sites answer, not the order of the site
                    // list.
                    results.items.addAll(found.getList());
                    results.notifyDataSetChanged();
                });
            });
        }
    }

    private void open(Vod vod) {
        DetailActivity.start(this, vod.getKey(), vod.getId(), vod.getName(), null);
    }

    @Override
    public void onKeywordClick(String keyword) {
        // setText also fires the text watcher, so suggestions are asked for this keyword too.
        binding.searchInput.setText(keyword);
        search(keyword);
    }

    /** The keyword history shows while it holds any. */
    public void onKeywordCountChanged(int count) {
        // GONE rather than INVISIBLE, so an empty history takes no space.
        binding.historyList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** 3 shows the results, 4 the search panel. */
    public void showView(int mode) {
        // Any mode other than 3 or 4 hides both views and marks the panel inactive.
        searchState.active = mode == 4;
        binding.resultList.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        binding.container.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
    }

    /** Lets the user pick the site to search. */
    public void showSites() {
        List<Site> sites = SiteLoader.Holder.INSTANCE.getSites();
        // Names follow the site list's order, so the dialog's which index maps back to the same
        // site.
        String[] names = new String[sites.size()];
        for (int i = 0; i < names.length; i++) names[i] = sites.get(i).getName();
        new MaterialAlertDialogBuilder(this).setTitle(R.string.search_site).setItems(names, (dialog, which) -> {
            // Only the in-memory key changes; the search_site setting is read at creation and not
            // written here.
            siteKey = sites.get(which).getKey();
            binding.titleText.setText(names[which]);
        }).show();
    }
}
