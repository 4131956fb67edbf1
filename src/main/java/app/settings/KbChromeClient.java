/*
 * Moves video from the KbFragment's WebView to full screen. On show it starts a full-screen
 * activity, hands it the custom view and callback through static fields, forces landscape and
 * hides the page WebView. On hide it posts a FullscreenExitEvent and restores the orientation, the
 * window flags and the WebView.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import com.fongmi.android.tv.ui.activity.fullScreenActivity;

import org.greenrobot.eventbus.EventBus;

import app.message.FullscreenExitEvent;

public final class KbChromeClient extends WebChromeClient {

    public final KbFragment kbFragment;

    public KbChromeClient(KbFragment kbFragment) {
        this.kbFragment = kbFragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = kbFragment.getActivity();
        Intent intent = new Intent(activity, fullScreenActivity.class);
        activity.startActivity(intent);
        // startActivity returns before the new activity is created, so these fields are set in
        // time for it to read them.
        fullScreenActivity.customView = view;
        fullScreenActivity.callback = callback;
        kbFragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        kbFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // webView is the static field on KbFragment, so this hides whichever instance built its
        // view last.
        KbFragment.webView.setVisibility(View.GONE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        EventBus.getDefault().post(new FullscreenExitEvent());
        kbFragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        kbFragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        KbFragment.webView.setVisibility(View.VISIBLE);
        KbFragment.webView.bringToFront();
        super.onHideCustomView();
    }
}
