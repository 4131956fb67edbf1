/*
 * Drives the JsFragment's WebView. After each page it runs scripts that restyle the header and
 * remove matching elements, it refuses pages with certificate errors, and it sends links on a few
 * hosts or paths to other apps through a VIEW intent.
 */
package app.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class JsWebClient extends WebViewClient {

    public final JsFragment jsFragment;

    public JsWebClient(JsFragment jsFragment) {
        this.jsFragment = jsFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('header')[0].style.backgroundColor='#4875e6';})()");
        // Each run removes only the first element with that class, and the live collection then
        // shrinks, so the two calls remove up to two elements.
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('html5plus-hide')[0].remove();})()");
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('html5plus-hide')[0].remove();})()");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        jsFragment.currentUrl = url;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            // Cancelling stops the load, so such a page is never shown.
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // A link equal to the page now loading is reloaded in this WebView and consumed. Other
            // http(s) links fall through to the host checks below.
            if (jsFragment.currentUrl != null && jsFragment.currentUrl.equals(url)) {
                webView.loadUrl(url);
                return true;
            }
        }
        if (url.contains("123pan.com") || url.contains("lanzouo") || url.contains("pan.baidu") || url.contains("/go/")) {
            jsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        }
        return false;
    }
}
