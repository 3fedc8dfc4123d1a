/*
 * Watches the URLs a WebView requests, and when one contains matchToken but not excludeToken it
 * injects a script. That script serializes every form on the page and passes it to
 * window.APPLEJS.processFormData. Load errors are forwarded to errorCallback by their description.
 */
package com.valnedor.mobilesso.applesignin;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.newrelic.agent.android.instrumentation.WebViewInstrumentation;

public class AppleSignInWebViewClient extends WebViewClient {

    public final String matchToken;
    public final String excludeToken;
    public final ErrorCallback errorCallback;

    public AppleSignInWebViewClient(String matchToken, String excludeToken, ErrorCallback errorCallback) {
        this.matchToken = matchToken;
        this.excludeToken = excludeToken;
        this.errorCallback = errorCallback;
    }

    public final String buildFormParserScript() {
        // Each form becomes "name=value|" pairs joined in element order, with one bridge call per
        // form.
        return new StringBuilder().append("javascript:")
                .append("function parseForm(e){for(var o=\"\",r=0;r<e.elements.length;r++)o+=e.elements[r].name+\"=\"+e.elements[r].value+\"|\";window.APPLEJS.processFormData(o)}for(var i=0;i<document.forms.length;i++)parseForm(document.forms[i]);")
                .toString();
    }

    public final boolean handleMatchingUrl(WebView view, String url) {
        if (!(url.contains(matchToken) && !url.contains(excludeToken))) {
            return false;
        }

        // shouldInterceptRequest runs off the UI thread, so the script load is posted to the
        // view's thread.
        view.post(() -> {
            String script = buildFormParserScript();

            if (view == null) {
                view.loadUrl(script);
                return;
            }
            WebViewInstrumentation.loadUrl(view, script);
        });

        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The callback gets only the description; the error code is not passed on.
        errorCallback.onError(description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (handleMatchingUrl(view, url)) {
            // Returning null lets the WebView load the matched request normally once the script is
            // queued.
            return null;
        }
        return super.shouldInterceptRequest(view, url);
    }

    public interface ErrorCallback {
        void onError(String description);
    }
}
