/*
 * Shows an article's title and category above a Facebook comments page built from the
 * fbcomment.html asset, with the app id and the article link filled in. onCreate builds the HTML
 * string and the WebView, but the page is only loaded by reloadWebView, which runs from onResumeEx
 * and again after a logout from the Facebook button. Popup windows opened by the page are shown in
 * a second WebView that replaces the main one until the page closes it. The button's visibility
 * follows the API manager's logon flag, which both page loads and logout change.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;

import java.io.InputStream;

public class FBCommentWebViewActivity extends BaseFragmentActivity{

    /**
     * Main WebView, created in code and added to panel_webview; it is hidden while a popup window
     * is open.
     */
    private WebView webView;
    /**
     * Popup WebView made by onCreateWindow; it is set back to null when the page closes the
     * window.
     */
    private WebView childView = null;
    String htmldata = "";
    /**
     * Holds the main WebView and any popup. onCloseWindow removes its last child, so a popup must
     * be the last view added here.
     */
    LinearLayout parentLayout = null;

    @Override
    public void onCreate(Bundle savedInstance ){
        super.onCreate(savedInstance);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        setContentView(R.layout.activity_fbcomment);
        // The article must be in the "DATA_ARTICLE_OBJ" extra; its link, title and category are
        // all read below without a null check.
        ArticleObj aObj = (ArticleObj)getIntent().getSerializableExtra("DATA_ARTICLE_OBJ");
        try{
            InputStream is = getAssets().open("fbcomment.html");
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            htmldata =  new String(buffer);
            // String.replace substitutes every occurrence of each placeholder, so the template may
            // use %FBAPPID% and %HTMLURL% more than once.
            htmldata = htmldata.replace("%FBAPPID%",getText(R.string.fbappid));
            htmldata = htmldata.replace("%HTMLURL%",aObj.link);
            AppLog.log("htmldata::" + htmldata);
        }catch (Exception ex){}

        TextView title = (TextView) findViewById(R.id.art_title);
        title.setText(aObj.title);
        TextView category = (TextView) findViewById(R.id.art_category);
        category.setText(aObj.category);
        // Font size ids: 0 xsmall, 1 small, 3 large, 4 xlarge, anything else medium
        switch (appEx.getAPIManager().getFontSizeId()) {
            case 1:
                title.setTextAppearance(appEx,R.style.art_title_small);
                category.setTextAppearance(appEx, R.style.art_category_small);
                break;
            // Id 2 and any unknown id land here. In a Java switch the position of the default
            // label among the cases does not change which case matches.
            default:
                title.setTextAppearance(appEx,R.style.art_title_medium);
                category.setTextAppearance(appEx, R.style.art_category_medium);
                break;

            case 3:
                title.setTextAppearance(appEx,R.style.art_title_large);
                category.setTextAppearance(appEx, R.style.art_category_large);
                break;

            case 4:
                title.setTextAppearance(appEx, R.style.art_title_xlarge);
                category.setTextAppearance(appEx, R.style.art_category_xlarge);
                break;

            case 0:
                title.setTextAppearance(appEx,R.style.art_title_xsmall);
                category.setTextAppearance(appEx, R.style.art_category_xsmall);
                break;
        }

        // The WebView is built in code rather than taken from the layout, and fills panel_webview
        // through getLayoutParams.
        webView = new WebView(this);
        webView.setLayoutParams(getLayoutParams());
        webView.setWebViewClient(new FaceBookClient());
        webView.setWebChromeClient(new MyChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Together with multiple-window support, this sends the page's window.open calls to
        // MyChromeClient.onCreateWindow instead of loading them in this view.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        parentLayout = (LinearLayout) findViewById(R.id.panel_webview);
        parentLayout.addView(webView);

        findViewById(R.id.btn_fb).setOnClickListener(this);
        // The button starts visible only when the API manager already records a Facebook logon.
        findViewById(R.id.btn_fb).setVisibility(appEx.getAPIManager().isFBLogon() ? View.VISIBLE:View.GONE);

        findViewById(R.id.header_back).setOnClickListener(this);
     }
    /**
     * Returns new params that fill the parent on both axes.
     */
    private LinearLayout.LayoutParams getLayoutParams(){
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * Loads the filled template with the example host as base URL, so relative references in the
     * page resolve against it. A null MIME type makes the WebView treat the data as text/html.
     */
    private void reloadWebView(){
        try{
            webView.loadDataWithBaseURL("http://news-portal.example/",htmldata,null,"utf-8",null);
        }catch (Exception ex){}
    }

    @Override
    public String getActivityClassName() {
        return FBCommentWebViewActivity.class.getName();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_fb:
                // Logs out first, then reloads, so the comments page is rendered again without the
                // Facebook session.
                logoutFacebook();
                reloadWebView();
                break;
            case R.id.header_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Initializes the SDK before LoginManager is used. The logon flag is cleared and the button
     * hidden even if the SDK calls threw.
     */
    public void logoutFacebook(){
        AppLog.log("callFacebookLogout::");
        try{
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppLog.log("callFacebookLogout::FacebookSdk.getApplicationId()=" + FacebookSdk.getApplicationId());
            LoginManager.getInstance().logOut();
            AppLog.log("callFacebookLogout::logout");
        }catch (Exception ex){
            AppLog.log("logoutFacebook:exception:" + ex);
            ex.printStackTrace();
        }
        appEx.getAPIManager().setFBLogon(false);
        findViewById(R.id.btn_fb).setVisibility(View.GONE);
        AppLog.log("callFacebookLogout::end");
    }

    private class FaceBookClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.log("REQUEST URL::" + url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLog.log("onPageFinished::" + url);
            // indexOf returning 0 means the URL starts with the login page address. When that page
            // finishes loading, the logon flag is set and the button is shown.
            if(url.indexOf("https://m.facebook.com/login.php") == 0){
                appEx.getAPIManager().setFBLogon(true);
                findViewById(R.id.btn_fb).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroyEx() {

    }

    @Override
    public void onPauseEx() {

    }

    @Override
    public void onResumeEx() {
        reloadWebView();
    }

    @Override
    public void refresh() {

    }

    final class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            AppLog.log("onCreateWindow");
            // Only one popup reference is kept; a second popup replaces the field's value.
            childView = new WebView(FBCommentWebViewActivity.this);
            childView.getSettings().setJavaScriptEnabled(true);
            childView.getSettings().setSupportZoom(true);
            childView.getSettings().setBuiltInZoomControls(true);
            childView.setWebViewClient(new FaceBookClient());
            // The child shares this chrome client, so its window-close request also reaches
            // onCloseWindow here.
            childView.setWebChromeClient(this);
            childView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));
            parentLayout.addView(childView);
            childView.requestFocus();
            webView.setVisibility(View.GONE);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
            // The new WebView is handed back through the transport and the message is sent; this
            // binds the page's new window to childView.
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
            // Removes the last view added to parentLayout, which is the popup from onCreateWindow,
            // rather than the view passed in.
            parentLayout.removeViewAt(parentLayout.getChildCount()-1);
            childView = null;
            webView.setVisibility(View.VISIBLE);
            webView.requestFocus();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AppLog.log("onJsAlert::JsResult::" + result);
            // Confirming dismisses the alert without showing a dialog, and returning true tells
            // the WebView that the alert was handled.
            result.confirm();
            return true;
        }
    }
}
