/*
 * Hosts three tab pages, two web pages and the settings, plus shortcuts to the live, kept, search
 * and history screens. onCreate always builds the settings page and loads the kept config in the
 * background. The web pages are built only when the stored AGREE flag is true, and then a notice
 * dialog shows. Otherwise a non-cancelable agreement dialog shows, and MainDialogClickListener
 * handles its button.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Setting;
import com.fongmi.android.tv.App;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.config.SiteLoader;
import app.config.SourceLoader;
import app.listeners.MainDialogClickListener;
import app.net.NetClient;
import app.settings.JsFragment;
import app.settings.KbFragment;
import app.settings.SettingFragment;
import notice.NoticeView;
import util.FileStore;

public class MainActivity extends AppCompatActivity {

    /**
     * PAGES and TABS pair by index: entry n of each is page n's container and its tab.
     */
    private static final int[] PAGES = {R.id.page0, R.id.page1, R.id.page2};
    private static final int[] TABS = {R.id.tab0, R.id.tab1, R.id.tab2};

    public AlertDialog agreeDialog;
    public AlertDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            // A per-pass copy of i, because the lambda needs an effectively final value.
            int page = i;
            findViewById(TABS[i]).setOnClickListener(view -> showPage(page));
        }
        findViewById(R.id.liveEntry).setOnClickListener(view -> startActivity(new Intent(this, LiveActivity.class)));
        findViewById(R.id.keepEntry).setOnClickListener(view -> startActivity(new Intent(this, KeepActivity.class)));
        findViewById(R.id.searchEntry).setOnClickListener(view -> startActivity(new Intent(this, CollectActivity.class)));
        findViewById(R.id.historyEntry).setOnClickListener(view -> startActivity(new Intent(this, HistoryActivity.class)));
        // The settings page is built whether or not the user has agreed.
        initPage(2);
        App.execute(this::loadKept);
        // AGREE is read from the "file" preferences and is false when missing.
        if (getSharedPreferences("file", MODE_PRIVATE).getBoolean("AGREE", false)) {
            initPage(1);
            initPage(0);
            noticeDialog = new MaterialAlertDialogBuilder(this).setView(new NoticeView(this, R.string.notice))
                    .setPositiveButton(R.string.dialog_positive, new MainDialogClickListener(this, 0)).show();
        } else {
            agreeDialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.agree_title).setMessage(R.string.agree_message)
                    .setCancelable(false).setPositiveButton(R.string.agree_accept, new MainDialogClickListener(this, 1)).show();
        }
    }

    /** Makes the sites config kept from the last start the loaded one, then uses its saved DoH server. */
    private void loadKept() {
        try {
            SourceLoader.Holder.INSTANCE.load(FileStore.cacheFile(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the load above fails, with whatever DoH list SiteLoader holds,
        // indexed by the saved choice from SettingFragment.
        NetClient.Holder.INSTANCE.setDoh(SiteLoader.Holder.INSTANCE.getDohList().get(SettingFragment.getDohIndex()));
    }

    /**
     * Puts a new fragment for page n in its place: 0 is the KB web page, 1 the JS web page, 2 the
     * settings. The old one goes first, since the KB page keeps its WebView in a static field.
     * The kb and unlock settings leave the web pages out.
     */
    public void initPage(int n) {
        FragmentManager fragments = getSupportFragmentManager();
        Fragment old = fragments.findFragmentById(PAGES[n]);
        if (old != null) fragments.beginTransaction().remove(old).commitNow();
        // For example, n = 1 with unlock set to 1 hides tab 1 and adds no fragment, while n = 2
        // always shows.
        boolean shown = n == 0 ? Setting.getKb() == 0 : n == 2 || Setting.getUnlock() == 0;
        findViewById(TABS[n]).setVisibility(shown ? View.VISIBLE : View.GONE);
        // commitNow attaches the fragment before this method returns.
        if (shown) fragments.beginTransaction().add(PAGES[n], n == 0 ? new KbFragment() : n == 1 ? new JsFragment() : new SettingFragment()).commitNow();
    }

    private void showPage(int n) {
        // Only page n stays visible; the others are set to GONE.
        for (int i = 0; i < PAGES.length; i++) findViewById(PAGES[i]).setVisibility(i == n ? View.VISIBLE : View.GONE);
    }
}
