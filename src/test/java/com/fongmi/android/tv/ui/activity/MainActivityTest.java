/*
 * Covers the main screen: the agreement and notice dialogs chosen by the AGREE flag, handling of a
 * sticky ConfigEvent, the two page fragments and their web clients, and full-screen video. setUp
 * clears sticky events so that one test's config event cannot reach the next. start() writes the
 * flag before building the activity, which reads it at creation. click() presses the positive
 * button and idles the looper so that posted handlers run.
 */
package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ActivityInfo;
import android.webkit.*;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.o00.android.movie.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;
import java.util.List;

import app.bean.Config;
import app.config.SiteLoader;
import app.settings.*;
import events.ConfigEvent;
import testing.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private MainActivity start(boolean agreed) {
        // commit() writes synchronously, so the flag is in place before the activity reads it.
        context.getSharedPreferences("file", 0).edit().putBoolean("AGREE", agreed).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(DialogInterface dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAsksForAgreementUntilItIsSaved() {
        MainActivity agreed = start(true);
        // With agreement stored, no agreement dialog is built and the notice is shown instead.
        assertNull(agreed.agreeDialog);
        click(agreed.noticeDialog);
        assertFalse(agreed.noticeDialog.isShowing());
    }

    @Test
    public void acceptSavesAgreementPostsConfigAndSetsUpPages() throws Exception {
        LocalServer server = new LocalServer().serve("/c", () -> "{}");
        // Posted as sticky before start, so the activity receives it when it registers.
        EventBus.getDefault().postSticky(new ConfigEvent(server.url("/c")));
        MainActivity activity = start(false);
        // The config URL is loaded off the main thread, so the wait is needed before the dialog
        // state is checked.
        LocalServer.until(() -> server.url("/c").equals(SiteLoader.getUrl()));
        assertNull(activity.noticeDialog);
        click(activity.agreeDialog);
        assertFalse(activity.agreeDialog.isShowing());
        assertTrue(context.getSharedPreferences("file", 0).getBoolean("AGREE", false));
        // Accepting replaces the sticky event with a different URL, while the current config stays
        // the server's.
        assertEquals("https://vod.example/json/tv.json", EventBus.getDefault().getStickyEvent(ConfigEvent.class).url);
        assertEquals(server.url("/c"), Config.current().getUrl());
        // There is no @After here, so this test removes its sticky events and closes its server
        // itself.
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
        FragmentManager pages = activity.getSupportFragmentManager();
        assertTrue(pages.findFragmentById(R.id.page0) instanceof KbFragment);
        assertTrue(pages.findFragmentById(R.id.page1) instanceof JsFragment);
    }

    @Test
    public void kbPageShowsNoticeOrSavedPortalAndDestroysItsViewOnLeaving() {
        MainActivity activity = start(true);
        // With no saved portal, the page loads inline notice markup. An empty saved value behaves
        // the same and loads no URL.
        assertTrue(shadowOf(KbFragment.webView).getLastLoadDataWithBaseURL().data.contains("00TV"));
        context.getSharedPreferences("kbUrlFile", 0).edit().putString("kbUrl", "").commit();
        activity.initPage(0);
        assertTrue(shadowOf(KbFragment.webView).getLastLoadDataWithBaseURL().data.contains("00TV"));
        assertNull(shadowOf(KbFragment.webView).getLastLoadedUrl());
        context.getSharedPreferences("kbUrlFile", 0).edit().putString("kbUrl", "https://portal.example/opt/index").commit();
        // A non-empty saved portal is loaded as a URL.
        activity.initPage(0);
        WebView web = KbFragment.webView;
        assertEquals("https://portal.example/opt/index", shadowOf(web).getLastLoadedUrl());

        FragmentManager pages = activity.getSupportFragmentManager();
        // Removing the page clears the static webView, blanks its content and destroys it.
        pages.beginTransaction().remove(pages.findFragmentById(R.id.page0)).commitNow();
        assertNull(KbFragment.webView);
        assertEquals("", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /**
     * Records loadUrl calls instead of loading them, so injected scripts and reloads can be
     * counted.
     */
    static final class RecordingWebView extends WebView {
        final List<String> urls = new ArrayList<>();

        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            urls.add(url);
        }
    }

    @Test
    public void webClientsInjectRecordCancelReloadAndOpenOutsideLinks() {
        MainActivity activity = start(true);
        FragmentManager pages = activity.getSupportFragmentManager();
        KbFragment kb = (KbFragment) pages.findFragmentById(R.id.page0);
        JsFragment js = (JsFragment) pages.findFragmentById(R.id.page1);
        WebViewClient kbClient = new KbWebClient(kb);
        WebViewClient jsClient = new JsWebClient(js);
        RecordingWebView web = new RecordingWebView(activity);

        kbClient.onPageFinished(web, "http://a/");
        jsClient.onPageFinished(web, "http://a/");
        // After onPageFinished, the two clients have together loaded six javascript: URLs.
        assertEquals(6, web.urls.size());
        for (String url : web.urls) assertTrue(url.startsWith("javascript:"));

        boolean[] cancelled = {false};
        // An SSL error is always cancelled. The error argument is null because the handler ignores
        // it.
        kbClient.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);

        // onPageStarted records the kb page's current URL. Each client claims a load of its own
        // started URL, and the js client reloads it itself.
        kbClient.onPageStarted(web, "http://a/p", null);
        jsClient.onPageStarted(web, "http://a/j", null);
        assertEquals("http://a/p", kb.currentUrl);
        assertTrue(kbClient.shouldOverrideUrlLoading(web, "http://a/p"));
        assertTrue(jsClient.shouldOverrideUrlLoading(web, "http://a/j"));
        assertEquals("http://a/j", web.urls.get(web.urls.size() - 1));

        // These links are handed to an ACTION_VIEW intent with the same data and are claimed.
        // Other URLs return false, so the WebView loads them.
        String[] kbOutside = {"http://wpa.qq.com/m", "o00tv://import?u"};
        for (String url : kbOutside) {
            assertTrue(kbClient.shouldOverrideUrlLoading(web, url));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        String[] jsOutside = {"http://pan.baidu.com/x", "http://s/go/1"};
        for (String url : jsOutside) {
            assertTrue(jsClient.shouldOverrideUrlLoading(web, url));
            assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertFalse(kbClient.shouldOverrideUrlLoading(web, "http://o/"));
        assertFalse(jsClient.shouldOverrideUrlLoading(web, "http://o/"));
    }

    @Test
    public void kbCustomViewGoesFullScreenAndBack() {
        MainActivity activity = start(true);
        WebView web = KbFragment.webView;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(activity);

        // Passing onHideCustomView as the callback lets the full-screen screen's back press
        // restore the page.
        chrome.onShowCustomView(video, chrome::onHideCustomView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(fullScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, web.getVisibility());
        // fullScreenActivity takes the view from its static field and attaches it to its own
        // window.
        fullScreenActivity full = Robolectric.buildActivity(fullScreenActivity.class, next).setup().get();
        assertSame(video, fullScreenActivity.customView);
        assertTrue(video.isAttachedToWindow());

        // Going back finishes the full-screen screen, restores unspecified orientation, clears the
        // fullscreen flag and shows the web view again.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
