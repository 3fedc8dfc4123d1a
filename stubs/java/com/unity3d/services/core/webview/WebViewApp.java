// Stand-in for com.unity3d.services.core.webview.WebViewApp (Unity Ads SDK, not served): no Unity web app runs here.
package com.unity3d.services.core.webview;

public class WebViewApp {
    public static WebViewApp getCurrentApp() {
        return null;
    }

    public WebView getWebView() {
        return null;
    }
}
