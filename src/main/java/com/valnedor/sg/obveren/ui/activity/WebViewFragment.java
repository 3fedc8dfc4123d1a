/*
 * Hosts a WebView that shows either a URL or an HTML string from its arguments, with JavaScript,
 * DOM storage and script-opened windows enabled. The page is loaded on resume, at most once per
 * minute, rather than when the view is created. WebViewClientExt decides per link whether the
 * WebView follows it, a new WebViewActivity opens it or an external app does, depending on the
 * DATA_OVERRIDEURLLOADING mode. MyChromeClient shows script popups in a second WebView in place of
 * the page until they close, and onDestroyEx stops and destroys the WebView.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.ProgressBar;

import com.velneria.obveren.util.AppLog;
import com.obveren.R;

public class WebViewFragment extends BaseFragment {

	int tabno;

	
	WebView appView;
	WebViewClientExt webViewClientExt = null;
	private String gotourl = "";
	/**
	 * Link mode from the arguments: 0 lets the WebView follow links, 1 opens each in a new
	 * WebViewActivity, 2 hands each to an external app.
	 */
	int overrideURLLoading = 0;
	ProgressBar progressBar = null;
	Bundle extra;
	/**
	 * Time of the last reload in milliseconds; the starting 0 makes the first onResumeEx load the
	 * page.
	 */
	long lastDownloadedDatetime = 0;
	private String htmldata = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_browser,null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		initView();
	}
	
	@Override
	public void initView() {
		// Runs from onActivityCreated, so getView already returns the inflated layout; nothing is
		// loaded here, only configured.
		mainView = getView();
		
		gotourl = getArguments().getString("DATA_URL");
		htmldata = getArguments().getString("DATA_HTMLDATA");
		overrideURLLoading = getArguments().getInt("DATA_OVERRIDEURLLOADING", 0);
		AppLog.log("gotourl::" + gotourl);
		
		
		webViewClientExt = new WebViewClientExt();
		
		appView = (WebView) mainView.findViewById(R.id.webview);
		appView.setWebViewClient(webViewClientExt);
		appView.setWebChromeClient(new MyChromeClient());
		
	    WebSettings settings = appView.getSettings();
	    settings.setJavaScriptCanOpenWindowsAutomatically(true);
	    settings.setSupportMultipleWindows(true);
	    settings.setJavaScriptEnabled(true);
	    settings.setDomStorageEnabled(true);
	    settings.setBuiltInZoomControls(true);
	    settings.setPluginState(WebSettings.PluginState.ON);
	    // The configured suffix is appended to the platform's own user agent after a space.
	    settings.setUserAgentString(appView.getSettings().getUserAgentString() + " " + getText(R.string.user_agent_suffix));
	    
	    appView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    
	}
	
	
	/**
	 * A non-empty URL takes precedence over HTML; HTML is loaded against a fixed base URL so its
	 * relative links resolve. Load exceptions are ignored.
	 */
	private void reloadWebView(){
		try {
			startProgressBar();
			if(gotourl!=null && !gotourl.equals("")){	
				appView.loadUrl(gotourl);
			}
			else if(htmldata!=null && !htmldata.equals("")){
				appView.loadDataWithBaseURL("http://news.example/", htmldata, null, "utf-8", null);
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onResumeEx() {
		// Example: after a reload at time t, resuming at t + 30 s does nothing and resuming at t +
		// 61 s reloads.
		if(lastDownloadedDatetime + 60000 < System.currentTimeMillis()){
			reloadWebView();
			lastDownloadedDatetime = System.currentTimeMillis();
		}
	}

	@Override
	public void onPauseEx() {
		
	}


	@Override
	public void onDestroyEx() {
		// Stops any load before destroying; exceptions are ignored so the rest of teardown
		// continues.
		try {
			if(appView!=null){
				appView.stopLoading();
				appView.destroy();
			}
			appView = null;
		} catch (Exception e) {
			
		}
	}

	private class WebViewClientExt extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the link itself and true means it was handled
			// here; the start URL is always loaded in place, whatever the mode.
			if(url.equals(gotourl)){
				return false;
			}	
			else if(overrideURLLoading==1){
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_URL", url);
				startActivity(intent);
				return true;
			}
			else if(overrideURLLoading==2 || url.contains("addthis")){
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	return true;
			}
			else		
				return false;
			
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			stopProgressBar();
		}
		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			// Credentials are given only when the requesting host equals, ignoring case, the host
			// of the start URL, or of the fixed base URL when there is none; any other host is
			// refused.
			String allowedHost = Uri.parse((gotourl != null && !gotourl.equals("")) ? gotourl : "http://news.example/").getHost();
			if(host != null && host.equalsIgnoreCase(allowedHost)){
				handler.proceed("HTTP_AUTH_USER","HTTP_AUTH_PASSWORD");
			}
			else{
				handler.cancel();
			}
		}
		 
	 }
	
	
	class MyChromeClient extends WebChromeClient{

	    @Override 
	    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) { 
	        AppLog.log("onCreateWindow");
	 
	        WebView newWebView = new WebView(WebViewFragment.this.getActivity()); 
	        newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setSupportZoom(true);
			newWebView.getSettings().setBuiltInZoomControls(true);
			newWebView.setWebViewClient(new WebViewClientExt());
			newWebView.setWebChromeClient(this);
			newWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// The popup takes the page's place in the layout until onCloseWindow.
			((ViewGroup) mainView).addView(newWebView);
			appView.setVisibility(View.GONE);
			newWebView.requestFocus();
	        
			WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
			webViewTransport.setWebView(newWebView);
			resultMsg.sendToTarget();
	        return true;
	    }
	
	    @Override
	    public void onProgressChanged(WebView view, int newProgress) {
	    	AppLog.log("onProgressChanged::"+newProgress);
	    }
	
	
	    /**
	     * Removes the popup from mainView and shows the main page again, undoing onCreateWindow.
	     */
	    @Override
	    public void onCloseWindow(WebView window) {
	        AppLog.log("onCloseWindow");
	        ((ViewGroup) mainView).removeView(window);
	        appView.setVisibility(View.VISIBLE);
	    }
	
	
	    /**
	     * Confirms each alert at once without displaying it, so the script continues; returning
	     * true keeps the WebView from showing its own dialog.
	     */
	    @Override
		public boolean onJsAlert(WebView view, String url, String message, 
	            final JsResult result) { 
	        AppLog.log("onJsAlert::JsResult::"+result);
	        result.confirm();
	         return true; 
	    } 
	
	}

	@Override
	public String getFragmentClassName() {
		return WebViewFragment.class.getName();
	}
	
	
	@Override
	public void refresh() {
		
	}
	
	/**
	 * Only logs the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		AppLog.log("onConfigurationChanged::orientation::"+getResources().getConfiguration().orientation);
		
	}
}
