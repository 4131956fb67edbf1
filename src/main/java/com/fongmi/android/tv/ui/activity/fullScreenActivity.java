package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.message.FullscreenExitEvent;

/**
 * Shows the web page's custom view (a video in full screen) until the page leaves full screen.
 */
public class fullScreenActivity extends AppCompatActivity {

    /**
     * Handed over by the page before this screen starts; when null, the screen stays empty.
     */
    public static View customView;
    /** Tells the page that hands the view over that it left full screen. */
    public static WebChromeClient.CustomViewCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (customView != null) {
            // A view can have only one parent; setContentView would throw if it were still
            // attached to the page.
            if (customView.getParent() != null) ((ViewGroup) customView.getParent()).removeView(customView);
            setContentView(customView);
        }
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onExit(FullscreenExitEvent event) {
        finish();
    }

    /** The back key leaves full screen through the page. */
    @Override
    public void onBackPressed() {
        // With a callback, the screen stays until the exit event comes; without one, back closes
        // it directly.
        if (callback != null) callback.onCustomViewHidden();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
