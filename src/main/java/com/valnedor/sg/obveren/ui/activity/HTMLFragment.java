/*
 * Shows a section's static HTML page in a WebView. The page comes from the API manager's cache,
 * keyed by the section URL. onResumeEx loads the cached copy when one exists and isRequestFeed
 * returns false for a five-minute interval; otherwise it requests the feed again. An
 * EVENT_STATICHTML_LOADED broadcast makes the receiver reload from the cache. The receiver is
 * registered in onResumeEx and unregistered in onPauseEx, so those two calls must stay paired.
 * Popups opened by the page replace the main WebView until the page closes them.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velneria.obveren.object.SectionObj;
import com.velneria.obveren.object.StaticHTMLObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class HTMLFragment extends BaseFragment {

    /**
     * Base URL for every loaded page. Its host is also the only host that is given HTTP auth
     * credentials.
     */
    private static final String BASE_URL = "http://news-portal.example/";

    WebView appView;
    WebViewClientExt webViewClientExt = null;
    int tabno;
    private StaticHTMLObj htmlObj = null;
    private SectionObj sectionObj = null;

    @Override
    public String getFragmentClassName() {
        return HTMLFragment.class.getName();
    }

    View.OnClickListener listener;
    Bundle extra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        mainView = getView();
        // Arguments must carry DATA_SECTION_OBJ. Its sectionURL is the key for the cache lookup,
        // the freshness check and the feed request.
        sectionObj = (SectionObj) getArguments().getSerializable("DATA_SECTION_OBJ");
        AppLog.log("sectionURL::" + sectionObj.sectionURL);
        // This is null when nothing is cached yet, and onResumeEx then requests the feed.
        htmlObj = appEx.getAPIManager().getStaticHTMLObj(sectionObj.sectionURL);
        webViewClientExt = new WebViewClientExt();
        appView = (WebView) mainView.findViewById(R.id.webview);
        appView.setWebViewClient(webViewClientExt);
        appView.setWebChromeClient(new MyChromeClient());
        WebSettings webView = appView.getSettings();
        // With multiple-window support, the page's window.open calls reach
        // MyChromeClient.onCreateWindow.
        webView.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setSupportMultipleWindows(true);
        webView.setJavaScriptEnabled(true);
        webView.setPluginState(WebSettings.PluginState.ON);
        // The app's suffix is appended to the default user agent, separated by a space.
        webView.setUserAgentString(appView.getSettings().getUserAgentString() + " " + getText(R.string.user_agent_suffix));
    }

    @Override
    public void onResumeEx() {
        // Registration happens on every resume. onPauseEx unregisters the receiver, so each resume
        // must be followed by exactly one pause.
        getActivity().registerReceiver(receiver, new IntentFilter("EVENT_STATICHTML_LOADED"));
        // 5 * 60 * 1000L is 300000 ms, or five minutes. Both a cached page and a false result from
        // isRequestFeed are needed to skip the network request.
        if (htmlObj != null && !appEx.getAPIManager().isRequestFeed(sectionObj.sectionURL, 5 * 60 * 1000L)) {
            // The progress bar started here is stopped by WebViewClientExt.onPageFinished.
            startProgressBar();
            appView.loadDataWithBaseURL(BASE_URL, htmlObj.description, null, "utf-8", null);
        } else {
            refresh();
        }
    }

    @Override
    public void onDestroyEx() {

    }

    @Override
    public void onPauseEx() {
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void refresh() {
        try {
            // The progress bar keeps running until a page finishes loading, which here happens
            // after the receiver loads the new feed.
            startProgressBar();
            appEx.getAPIManager().requestStaticHTMLFeed(sectionObj.sectionURL, true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action is handled; the filter registered in onResumeEx admits no other
            // action.
            if (action.equals("EVENT_STATICHTML_LOADED")) {
                htmlObj = appEx.getAPIManager().getStaticHTMLObj(sectionObj.sectionURL);
                // The event also comes for a feed that stored no page and for other sections'
                // feeds, so this section may have no page yet.
                if (htmlObj != null)
                    appView.loadDataWithBaseURL(BASE_URL, htmlObj.description, null, "utf-8", null);
            }
        }
    };

    private class WebViewClientExt extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.log("shouldOverrideUrlLoading::" + url);
            // Returning false keeps every navigation inside the WebView.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Popups use this client too, so a popup finishing its load also stops the bar.
            stopProgressBar();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            String baseHost = Uri.parse(BASE_URL).getHost();
            // Credentials are given only when the challenge comes from BASE_URL's host, compared
            // case-insensitively. A null host or any other host falls to the default handling.
            if (host != null && host.equalsIgnoreCase(baseHost)) {
                handler.proceed("YOUR_HTTP_AUTH_USER", "YOUR_HTTP_AUTH_PASSWORD");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

        }
    }

    class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            AppLog.log("onCreateWindow");
            // A new child is made for each popup and is not stored. onCloseWindow receives it as
            // its argument.
            WebView childView = new WebView(getActivity());
            childView.getSettings().setJavaScriptEnabled(true);
            childView.getSettings().setSupportZoom(true);
            childView.getSettings().setBuiltInZoomControls(true);
            childView.setWebViewClient(new WebViewClientExt());
            // The child shares this chrome client, so its close request comes back to
            // onCloseWindow here.
            childView.setWebChromeClient(this);
            childView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));
            // The popup takes the page's place in the layout until onCloseWindow.
            ((ViewGroup) mainView).addView(childView);
            appView.setVisibility(View.GONE);
            childView.requestFocus();
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppLog.log("onProgressChanged::" + newProgress);
        }

        @Override
        public void onCloseWindow(WebView view) {
            AppLog.log("onCloseWindow");
            ((ViewGroup) mainView).removeView(view);
            appView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.log("onJsAlert::JsResult::" + result);
            // Returning false leaves the alert to the WebView's default handling.
            return false;
        }
    }

}
