/*
 * Drives the KbFragment's WebView. After each page it runs scripts that recolor the header and
 * remove up to two matching elements, it cancels pages with certificate errors, and it routes
 * links either to the WebView or to other apps. currentUrl on the fragment, set in onPageStarted,
 * is the value shouldOverrideUrlLoading compares against.
 */
package app.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class KbWebClient extends WebViewClient {

    public final KbFragment kbFragment;

    public KbWebClient(KbFragment kbFragment) {
        this.kbFragment = kbFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('header')[0].style.backgroundColor='#4875e6';})()");
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('html5plus-hide')[0].remove();})()");
        webView.loadUrl("javascript:(function(){document.getElementsByClassName('html5plus-hide')[0].remove();})()");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        kbFragment.currentUrl = url;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Only the URL already loading is reloaded here and consumed. Any other web link is
            // checked against the list below.
            if (kbFragment.currentUrl != null && kbFragment.currentUrl.equals(url)) {
                webView.loadUrl(url);
                return true;
            }
        }
        // The contains("://b") test matches any URL whose part after the scheme starts with "b".
        // Every match opens in another app, and the WebView does not load it.
        if (url.startsWith("http://wpa.qq.com") || url.startsWith("mqqwpa:") ||  url.contains("://b") ||  url.startsWith("https://t.me") ||  url.contains("o00tv://import")) {
            kbFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        }
        // Returning false lets the WebView load the link itself.
        return false;
    }
}
