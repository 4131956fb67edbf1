package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.o00.android.movie.R;

import app.listeners.MainDialogClickListener;
import app.settings.JsFragment;
import app.settings.KbFragment;

public class MainActivity extends AppCompatActivity {

    private static final int[] PAGES = {R.id.page0, R.id.page1};
    private static final int[] TABS = {R.id.tab0, R.id.tab1};

    public AlertDialog agreeDialog;
    public AlertDialog noticeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            int page = i;
            findViewById(TABS[i]).setOnClickListener(view -> showPage(page));
        }
        if (getSharedPreferences("file", 0).getBoolean("AGREE", false)) {
            initPage(1);
            initPage(0);
            noticeDialog = new MaterialAlertDialogBuilder(this).setMessage(R.string.notice)
                    .setPositiveButton(R.string.dialog_positive, new MainDialogClickListener(this, 0)).show();
        } else {
            agreeDialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.agree_title).setMessage(R.string.agree_message)
                    .setCancelable(false).setPositiveButton(R.string.agree_accept, new MainDialogClickListener(this, 1)).show();
        }
    }

    /**
     * Puts a new fragment for page n in its place: 0 is the KB web page, 1 the JS web page. The old
     * one goes first, since both pages keep their WebView in a static field.
     */
    public void initPage(int n) {
        FragmentManager fragments = getSupportFragmentManager();
        Fragment old = fragments.findFragmentById(PAGES[n]);
        if (old != null) fragments.beginTransaction().remove(old).commitNow();
        fragments.beginTransaction().add(PAGES[n], n == 0 ? new KbFragment() : new JsFragment()).commitNow();
    }

    private void showPage(int n) {
        for (int i = 0; i < PAGES.length; i++) findViewById(PAGES[i]).setVisibility(i == n ? 0 : 8);
    }
}
