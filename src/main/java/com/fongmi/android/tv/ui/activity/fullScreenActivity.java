package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.message.FullscreenExitEvent;

/**
 * Shows the web page's custom view (a video in full screen) until the page leaves full screen.
 */
public class fullScreenActivity extends AppCompatActivity {

    public static View customView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (customView != null) {
            if (customView.getParent() != null) ((ViewGroup) customView.getParent()).removeView(customView);
            setContentView(customView);
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onExit(FullscreenExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
