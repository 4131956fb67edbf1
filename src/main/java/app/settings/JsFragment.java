/*
 * Hosts a WebView that opens a fixed site with JavaScript enabled, zoom off and mixed content
 * refused, and hands page events to a JsWebClient. The client records each page that starts in
 * currentUrl and reads it back when deciding how to route later links. The static webViewReady
 * flag is set once any instance has built its view, and this class never clears it.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.o00.android.movie.R;

public class JsFragment extends Fragment {

    /**
     * The WebView of this fragment's view, held until that view is destroyed.
     */
    public WebView webView;

    public String currentUrl;

    public static boolean webViewReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_js, container, false);
        this.webView = view.findViewById(R.id.jsWeb);
        // webViewReady is static, so it is shared by every instance. Writing it through this sets
        // the class-wide flag.
        this.webViewReady = true;
        WebSettings settings = this.webView.getSettings();
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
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
        // The client is attached before loadUrl, so onPageStarted for the first page already
        // updates currentUrl.
        this.webView.setWebViewClient(new JsWebClient(this));
        this.webView.loadUrl("https://www.jiesuomi.com");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView with its view, so neither outlives it.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
