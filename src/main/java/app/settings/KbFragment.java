/*
 * Hosts a WebView whose address comes from the "kbUrl" key in the "kbUrlFile" preferences. An
 * address containing "opt/index" is loaded; anything else shows a built-in placeholder page
 * instead. The WebView is held in a static field, so KbChromeClient reaches it through the class
 * and only the instance whose view was built last is held. KbWebClient records each page that
 * starts in currentUrl and reads it when routing links, while the chrome client handles
 * full-screen video.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.o00.android.movie.R;

public class KbFragment extends Fragment {

    /**
     * Static and shared by all instances. It is set in onCreateView and cleared in onDestroyView,
     * so it is null while no view exists.
     */
    public static WebView webView;

    public String currentUrl;
    public static String kbUrl;

    public static boolean webViewReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kb, container, false);
        this.webView = view.findViewById(R.id.kbWeb);
        // Written through this but static, so it marks the class rather than this instance, and it
        // is not reset on destroy.
        this.webViewReady = true;
        WebSettings settings = this.webView.getSettings();
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new KbWebClient(this));
        webView.setWebChromeClient(new KbChromeClient(this));
        // Both a missing key and a stored empty string fall back to "portal.example".
        SharedPreferences sp = this.getContext().getSharedPreferences("kbUrlFile", Context.MODE_PRIVATE);
        kbUrl = sp.getString("kbUrl", "portal.example");
        if ("".equals(kbUrl)) {
            kbUrl = "portal.example";
        }
        // For example, the default "portal.example" lacks "opt/index", so the placeholder page is
        // shown rather than a remote one.
        if (!kbUrl.contains("opt/index")) {
            webView.loadDataWithBaseURL
                    (null, "<html lang=\"zh-TW\"><head><meta " +
                            "charset=\"UTF-8\"><meta name=\"viewport\"" +
                            "content=\"width=device-width, user-s" +
                            "calable=no, initial-scale=1.0, maximu" +
                            "m-scale=1.0, minimum-scale=1.0\"><titl" +
                            "e>00TV</title></head><body><center><h" +
                            "1>APP\u8879\u662f\u7a7a\u58f3\uff0c\u8acb\u5bfc\u5165\u6765\u81ea\u4e92\u8054\u7f51\u5176\u4ed6\u4eba\u7684\u63a5\u53e3\uff01" +
                            "<br/>\u9ede\u53f3\u4e0b\u89d2\u8a2d\u7f6e-\u5bfc\u5165\u63a5\u53e3</h1></center><hr><center>" +
                            "00TV</center></body></html>", "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(kbUrl);
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        if (webView != null) {
            // An empty page is loaded first, clearing what the WebView showed before it is
            // destroyed.
            webView.loadDataWithBaseURL(null,"","text/html", "utf-8",null);
            webView.removeView(webView);
            webView.destroy();
            // Clearing the static field drops the class's hold on the destroyed WebView.
            webView = null;
        }
        super.onDestroyView();
    }
}
