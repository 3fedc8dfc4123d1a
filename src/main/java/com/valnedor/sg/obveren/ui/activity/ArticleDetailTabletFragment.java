/*
 * Shows one news article on a tablet: its images or video, its text in a WebView, a most-popular
 * list, a poll panel, share buttons and recommendations fetched from the Outbrain SDK. The
 * arguments read in onCreateView (article, total count, content type) drive everything after.
 * initView wires the static panels and sharing. updateUI renders the article HTML and is first
 * reached from onResumeEx, because the font-size field starts at -1. While resumed, a broadcast
 * receiver re-runs updateUI or the most-popular panel, and onPauseEx and onDestroyEx release the
 * receiver, ad view, pager and WebView.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.MediaObj;
import com.velneria.obveren.object.PollObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.obveren.util.Tools;
import com.velneria.datastorage.Storage;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.CirclePageIndicator;
import com.valnedor.sg.obveren.ui.custom.ResizableImageView;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailTabletFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RecommendationsListener {
	/**
	 * Base URL for the article HTML. Relative links in the body resolve against it, and its host
	 * is the only host that gets the fixed HTTP auth credentials in WebViewClientExt.
	 */
	private static final String ARTICLE_BASE_URL = "http://news.example/";
	/**
	 * Article being shown, read from the arguments in onCreateView and used by nearly every other
	 * method.
	 */
	ArticleObj artObj = null;
	
	ViewPager imgslider = null;
	MyPagerAdapter imgSliderAdp = null;
	CirclePageIndicator mIndicator = null;
	private PublisherAdView adView;
	LinearLayout adPanel = null;
	WebView webView = null;
	/**
	 * Number of articles in the enclosing sequence; when above 1, updateUI adds a "seq / total"
	 * counter to the footer.
	 */
	int totalno = 0;
	/**
	 * Monitor held while initPanelTop5News rebuilds the most-popular list, so rebuilds started
	 * from initView and from the receiver do not run together.
	 */
	Byte mpLock = Byte.valueOf("0");
	List<ArticleObj> mostPopularList = null;
	int imagesliderHeight = 0;
	RelativeLayout panelWebView = null;
	/**
	 * Font-size id that the current styles were built for; -1 means updateUI has not applied any
	 * yet, so the first onResumeEx renders the article.
	 */
	int fontsize = -1;
	CategoryObj mostpopularnewsObj = null;
	List<MediaObj> media = null;
	/**
	 * Content type from the arguments; value 3 makes updateUI show only the publish date, without
	 * the updated date.
	 */
	int contenttype = 0;
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	/**
	 * True until fetchOutbrain actually issues a request, so recommendations are fetched on the
	 * first touch of the article body.
	 */
	boolean firstTouch = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so the receiver can tell whether a loaded feed is the most-popular feed.
		mostpopularnewsObj = appEx.getAPIManager().getMostPopularNewsCategoryObj();
		
		Bundle args = getArguments();
		totalno = args.getInt("DATA_TOTALNO", 0);
		artObj = (ArticleObj) args.getSerializable("DATA_ARTICLE_OBJ");
		contenttype = args.getInt("DATA_CONTENTTYPE", 0);
		// The media list decides the layout: with 2 or more items (say 3 photos) the slider layout
		// is used, and with 0 or 1 the single-image layout.
		media = artObj.getMediaList();
		if (media!=null && media.size()>1) {
			return inflater.inflate(R.layout.fragment_content_imageslider, null);
		} else {
			return inflater.inflate(R.layout.fragment_content_image, null);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	@Override
	public void initView() {
		// Re-reads the root on each call, so after onConfigurationChanged it finds the views of
		// the newly inflated layout.
		mainView = getView();
		firstTouch = true;
		mainView.findViewById(R.id.btn_fbcomment).setVisibility(artObj.allowComment ? View.VISIBLE : View.GONE);
		mainView.findViewById(R.id.btn_fbcomment).setOnClickListener(this);
		mainView.findViewById(R.id.btn_fb).setOnClickListener(this);
		mainView.findViewById(R.id.btn_whatsapp).setOnClickListener(this);
		mainView.findViewById(R.id.btn_email).setOnClickListener(this);
		mainView.findViewById(R.id.btn_telegram).setOnClickListener(this);

		mainView.findViewById(R.id.btn_fb2).setOnClickListener(this);
		mainView.findViewById(R.id.btn_whatsapp2).setOnClickListener(this);
		mainView.findViewById(R.id.btn_email2).setOnClickListener(this);
		mainView.findViewById(R.id.btn_telegram2).setOnClickListener(this);
		mainView.findViewById(R.id.panel_poll_category).setOnClickListener(this);

		
		panelWebView = (RelativeLayout) mainView.findViewById(R.id.panel_webview);
		// With exactly one item, a single image is shown; a video item shows its thumbnail and
		// makes the image clickable to start playback.
		if (media != null && media.size() > 0) {
			if (media.size()==1) {
				MediaObj mediaObj = media.get(0);
				ImageView imgView = (ImageView) mainView.findViewById(R.id.my_img);
				if (mediaObj.isVideo) {
					imgView.setOnClickListener(this);
					imgView.setImageResource(R.drawable.news_placeholder);
				}
				
				String imageurl = mediaObj.isVideo ? mediaObj.thumbnail : mediaObj.content;
				// Uses the cached bitmap when present; otherwise the image cache loads it into the
				// view asynchronously.
				Bitmap generalBitmap = appEx.getImageCache().getGenericImage(imageurl);
				if (generalBitmap == null) {
					appEx.getImageCache().loadImage(imageurl, imgView);
				} else {
					imgView.setImageBitmap(generalBitmap);
				}
				
				// Play button visibility follows the article's isVideo flag, not the media item's.
				mainView.findViewById(R.id.btn_videoplay).setVisibility(artObj.isVideo ? View.VISIBLE : View.GONE);

			} else {
				imgslider = (ViewPager) mainView.findViewById(R.id.imageslider);
				// Child fragment manager ties the slide fragments to this fragment's lifecycle.
				imgSliderAdp = new MyPagerAdapter(getChildFragmentManager());
				imgslider.setAdapter(imgSliderAdp);

				mIndicator = (CirclePageIndicator) mainView.findViewById(R.id.indicator);
				
				if (media!=null && media.size()>1) {
					mIndicator.setVisibility(View.VISIBLE);
					mIndicator.setViewPager(imgslider);
					// Page changes are routed through the indicator to onPageSelected, which
					// refreshes the caption.
					mIndicator.setOnPageChangeListener(this);
					mIndicator.setFillColor(getResources().getColor(R.color.paginationdots_newsdetail_selected));
					mIndicator.setPageColor(getResources().getColor(R.color.paginationdots_newsdetail_normal));
				} else {
					 mIndicator.setVisibility(View.GONE);
				}
			}
		} else {
			mainView.findViewById(R.id.btn_videoplay).setVisibility(artObj.isVideo ? View.VISIBLE : View.GONE);
		}
		
		initPanelTop5News();
		initPollUI();
		showStickyBottomAdBanner();
		
		if (artObj.allowComment) {
			// The count arrives later as an EVENT_FBCOMMENTNO broadcast, handled in the receiver.
			appEx.getAPIManager().requestFBCommentNo(artObj.link);
		}
		
		// The share dialog must exist before any Facebook button click, since onClickEvent calls
		// shareDialog.show directly.
		FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(ArticleDetailTabletFragment.this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
		    @Override
		    public void onSuccess(Sharer.Result result) {
		    }

		    @Override
		    public void onCancel() {
		    }

		    @Override
		    public void onError(FacebookException error) {
		    }
		});
		
	}
	
	private void initPollUI() {
		try {
			// If this lookup throws, the catch hides both poll panels; otherwise a poll row is
			// added to the category panel, whose click opens the channel link in onClickEvent.
			appEx.getAPIManager().getPollObj(artObj.enCategory);
			mainView.findViewById(R.id.panel_poll_category).setVisibility(View.VISIBLE);
			
			LinearLayout panel = (LinearLayout)mainView.findViewById(R.id.panel_poll_category);
			View row = LayoutInflater.from(appEx).inflate(R.layout.row_poll_box, null);
			panel.addView(row);
			
		} catch (Exception e) {
			mainView.findViewById(R.id.panel_poll).setVisibility(View.GONE);
			mainView.findViewById(R.id.panel_poll_category).setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a fresh WebView on each call; updateUI swaps it into panelWebView and destroys the
	 * previous one.
	 */
	private void initWebView() {
		WebViewClient obj = new WebViewClientExt();
		webView = (WebView)View.inflate(getActivity(), R.layout.webview, null);
		webView.setWebViewClient(obj);
		
		WebSettings settings = webView.getSettings();
		// Multiple-window support makes pages that open new windows go through
		// MyChromeClient.onCreateWindow.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new MyChromeClient());
		webView.setFocusable(false);
		settings.setPluginState(WebSettings.PluginState.ON);
	}
	
	class MyChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			AppLog.log("onProgressChanged::"+newProgress);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Confirms the alert at once and returns true, so no dialog appears and page scripts
			// continue.
			AppLog.log("onJsAlert::JsResult::"+result);
			result.confirm();
			return true;
		}
		
		@Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			AppLog.log("onCreateWindow");
			// The new window's WebView is handed back through the transport message; it uses
			// WebViewClientExt, so its link loads also open WebViewActivity.
			WebView newWebView = new WebView(getActivity());
			newWebView.getSettings().setJavaScriptEnabled(true);
			newWebView.getSettings().setSupportZoom(true);
			newWebView.getSettings().setBuiltInZoomControls(true);
			newWebView.setWebViewClient(new WebViewClientExt());
			newWebView.setWebChromeClient(this);
			newWebView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.MATCH_PARENT));
			newWebView.requestFocus();
			WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}
		
		@Override
		public void onCloseWindow(WebView window) {
			AppLog.log("onCloseWindow");
		}
	}
	
	private class WebViewClientExt extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				AppLog.log("shouldOverrideUrlLoading::"+url);
				
				Intent intent = new Intent(ArticleDetailTabletFragment.this.getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_URL", url);
				ArticleDetailTabletFragment.this.startActivity(intent);
				
			} catch (Exception e) {
				return true;
			}
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides the loading spinner once the article HTML has finished loading.
			stopWebViewProgress();
		}
		
		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// Credentials are supplied only when the challenging host equals the base URL's host,
			// compared case-insensitively; any other host, or a null host, gets the default
			// WebViewClient handling.
			String articleHost = Uri.parse(ARTICLE_BASE_URL).getHost();
			if (host != null && articleHost != null && host.equalsIgnoreCase(articleHost)) {
				handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD");
			} else {
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
			}
		}
	}
	
	private void stopWebViewProgress() {
		// The progress field belongs to the base fragment; it is looked up again each time and
		// cleared after hiding.
		progressBar = (ProgressBar)mainView.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		progressBar = null;
	}
	
	private void fetchOutbrain() {
		try {
			// When the Outbrain SDK is disabled the panel is hidden and firstTouch stays true, so
			// every later touch repeats this check; a thrown exception is ignored.
			if (Storage.isSDKEnabled(getActivity(), Storage.OUTBRAIN)) {
				firstTouch = false;
				OBRequest request = new OBRequest();
				// The request is keyed by the article link, and the results come back to
				// onOutbrainRecommendationsSuccess or onOutbrainRecommendationsFailure.
				request.setWidgetId("SDK_1");
				request.setUrl(artObj.link);
				Outbrain.fetchRecommendations(request, ArticleDetailTabletFragment.this);
			} else {
				mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
	private void initPanelTop5News() {
		synchronized (mpLock) {
			mostPopularList = appEx.getAPIManager().getMostPopularNewsList();
			if (mostPopularList != null && mostPopularList.size() > 0) {
				mainView.findViewById(R.id.top5_panel).setVisibility(View.VISIBLE);
				mainView.findViewById(R.id.top5slider_title).setVisibility(View.VISIBLE);
				LinearLayout top5SliderPanel = (LinearLayout) mainView.findViewById(R.id.top5_panel);
				// Clears the old rows first, so the repeated calls from the receiver replace the
				// list instead of appending to it.
				top5SliderPanel.removeAllViews();
				
				for (int i = 0; i < mostPopularList.size(); i++) {
					ArticleObj obj = mostPopularList.get(i);
					obj.formatDate();
					
					View v = View.inflate(getActivity(), R.layout.fragment_mostpopularnews_tablet, null);
					v.findViewById(R.id.panel_content).setOnClickListener(this);
					// The row and its bookmark icon both carry the ArticleObj as tag, which
					// onClickEvent reads to open or bookmark that article.
					v.findViewById(R.id.panel_content).setTag(obj);
					
					ResizableImageView imageView = (ResizableImageView) v.findViewById(R.id.img);
					Bitmap generalBitmap = appEx.getImageCache().getGenericImage(obj.thumbnail);
					if (generalBitmap == null) {
						imageView.setImageResource(R.drawable.news_placeholder);
						appEx.getImageCache().loadImage(obj.thumbnail, imageView);
					} else {
						imageView.setImageBitmap(generalBitmap);
					}
					
					v.findViewById(R.id.btn_videoplay).setVisibility(obj.isVideo ? View.VISIBLE : View.GONE);
					((TextView)v.findViewById(R.id.title)).setText(obj.title);
					((TextView)v.findViewById(R.id.category)).setText(obj.category);
					((TextView)v.findViewById(R.id.datetime)).setText(obj.pubDate);
					
					boolean isBookmarked = appEx.getAPIManager().isBookmarked(obj.guid);
					ImageView imgView2 = (ImageView) v.findViewById(R.id.icon_bookmark);
					imgView2.setImageResource(isBookmarked ? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
					imgView2.setTag(obj);
					imgView2.setOnClickListener(this);
					
					top5SliderPanel.addView(v);
				}
			} else {
				mainView.findViewById(R.id.top5_panel).setVisibility(View.GONE);
				mainView.findViewById(R.id.top5slider_title).setVisibility(View.GONE);
			}
		}
	}
	
	private void updateCaptionUI() {
		TextView caption = (TextView) mainView.findViewById(R.id.caption);
		// Same caption logic as the end of updateUI: the pager's current item, clamped to 0, picks
		// the media item, and without a pager item 0 is used. Example: viewing the third slide
		// shows media.get(2).caption with HTML stripped.
		if (media.size() > 0) {
			int pos = 0;
			if (imgslider!=null) {
				pos = imgslider.getCurrentItem();
				pos  = pos < 0 ? 0 : pos;
			}
			
			MediaObj obj = media.get(pos);
			if (obj!=null && !obj.caption.equals("")) {
				caption.setVisibility(View.VISIBLE);
				caption.setText(Html.fromHtml(media.get(pos).caption).toString().trim());
			} else {
				caption.setVisibility(View.GONE);
			}
		} else {
			caption.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Rebuilds the article body. It is called on first resume, on font-size change and on
	 * rotation, and any exception is only printed, leaving the views as they were.
	 */
	private void updateUI() {
		try {
			artObj.formatDate();
			
			TextView title = (TextView) mainView.findViewById(R.id.caption);
			TextView art_title = (TextView) mainView.findViewById(R.id.art_title);
			TextView art_date = (TextView) mainView.findViewById(R.id.art_date);
			TextView art_category = (TextView) mainView.findViewById(R.id.art_category);
			TextView art_byline = (TextView) mainView.findViewById(R.id.art_byline);
			
			art_title.setText(artObj.title);
			// contenttype 3 shows just pubDate. Otherwise an empty, null or identical
			// lastUpdateDate also shows just pubDate, and a different one appends the updated
			// text, e.g. "10 Jan  Updated 11 Jan".
			String pubDate = contenttype == 3 ? artObj.pubDate		
						: artObj.lastUpdateDate == null || artObj.lastUpdateDate.equals("") 
						|| artObj.lastUpdateDate.equals(artObj.pubDate)	? artObj.pubDate
						: artObj.pubDate+"  "+getText(R.string.txt_updated)+" "+artObj.lastUpdateDate;
			art_date.setText(pubDate);
			art_category.setText(artObj.category);
			if (artObj.byline != null && !artObj.byline.equals("")) {
				art_byline.setText("Oleh " + artObj.byline);
			} else {
				art_byline.setVisibility(View.GONE);
			}
			
			initWebView();
			fontsize = appEx.getAPIManager().getFontSizeId();
			// Ids 0, 1, 3 and 4 pick their own style set; 2 and any other id fall to the medium
			// default.
			switch (appEx.getAPIManager().getFontSizeId()) {
				case 0:
					title.setTextAppearance(appEx, R.style.art_caption_xsmall);
					art_title.setTextAppearance(appEx, R.style.art_title_xsmall);
					art_date.setTextAppearance(appEx, R.style.art_date_xsmall);
					art_category.setTextAppearance(appEx, R.style.art_category_xsmall);
					art_byline.setTextAppearance(appEx, R.style.art_byline_xsmall);
					break;
				case 1:
					title.setTextAppearance(appEx, R.style.art_caption_small);
					art_title.setTextAppearance(appEx, R.style.art_title_small);
					art_date.setTextAppearance(appEx, R.style.art_date_small);
					art_category.setTextAppearance(appEx, R.style.art_category_small);
					art_byline.setTextAppearance(appEx, R.style.art_byline_small);
					break;

				default:
					title.setTextAppearance(appEx, R.style.art_caption_medium);
					art_title.setTextAppearance(appEx, R.style.art_title_medium);
					art_date.setTextAppearance(appEx, R.style.art_date_medium);
					art_category.setTextAppearance(appEx, R.style.art_category_medium);
					art_byline.setTextAppearance(appEx, R.style.art_byline_medium);
					break;
					
				case 3:
					title.setTextAppearance(appEx, R.style.art_caption_large);
					art_title.setTextAppearance(appEx, R.style.art_title_large);
					art_date.setTextAppearance(appEx, R.style.art_date_large);
					art_category.setTextAppearance(appEx, R.style.art_category_large);
					art_byline.setTextAppearance(appEx, R.style.art_byline_large);
					break;
					
				case 4:
					title.setTextAppearance(appEx, R.style.art_caption_xlarge);
					art_title.setTextAppearance(appEx, R.style.art_title_xlarge);
					art_date.setTextAppearance(appEx, R.style.art_date_xlarge);
					art_category.setTextAppearance(appEx, R.style.art_category_xlarge);
					art_byline.setTextAppearance(appEx, R.style.art_byline_xlarge);
					break;
			}
			
			// The panel holds the WebView at index 0 next to one other child; when both are
			// present, the old WebView is removed and destroyed before the new one takes index 0.
			if (panelWebView.getChildCount() == 2) {
				View oldView = panelWebView.getChildAt(0);
				panelWebView.removeViewAt(0);
				if (oldView instanceof WebView && oldView != webView) {
					((WebView) oldView).stopLoading();
					((WebView) oldView).destroy();
				}
			}
			panelWebView.addView(webView, 0);
			
			String copyright = "";
			if (artObj.copyright != null && !artObj.copyright.equals("")) {
				copyright = "<span style=\"float: left\">"+artObj.copyright+"</span>";
			}
			
			if (totalno>1) {
				// fontsize indexes the device's size table, so it must be within that array; the
				// counter is drawn 4px smaller than the body size, e.g. 20 becomes 16px for "2 /
				// 5".
				int fontsizeList[] = Const.FONTSIZE_PHONE_ARR;
				if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
					fontsizeList = Const.VIEWPORT.equals("600") ? Const.FONTSIZE_SMALLTABLET_ARR : Const.FONTSIZE_BIGTABLET_ARR;

				}
				copyright += "<span style=\"float: right; font-size:"+(fontsizeList[fontsize]-4)+"px; margin-top: 4px;\">"
						+ "<font color=\"#ADADAD\">"
						+ artObj.seq+" / "+totalno
						+ "</font>"
						+ "</span>";
			}
			String desc = artObj.desc + (copyright.equals("") ? "" : "<p>"+copyright+"</p>");
			
			
			// Tracks the finger state; the first touch on the article triggers the Outbrain fetch
			webView.setOnTouchListener(new View.OnTouchListener() {
				public static final int FINGER_RELEASED = 0;
			    public static final int FINGER_TOUCHED = 1;
			    public static final int FINGER_DRAGGING = 2;
			    public static final int FINGER_UNDEFINED = 3;
			    private int fingerState = FINGER_RELEASED;

			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        switch (event.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        	// Touches drive the Outbrain fetch; the finger-state tracking below is
			        	// kept only inside this listener.
			        	if (firstTouch) {
			        		fetchOutbrain();
			        	}
			            if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
			            else fingerState = FINGER_UNDEFINED;
			            break;

			        case MotionEvent.ACTION_UP:
			            if (fingerState != FINGER_DRAGGING) {
			                fingerState = FINGER_RELEASED;
			            } else if (fingerState == FINGER_DRAGGING) fingerState = FINGER_RELEASED;
			            else fingerState = FINGER_UNDEFINED;
			            break;

			        case MotionEvent.ACTION_MOVE:
			            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) fingerState = FINGER_DRAGGING;
			            else fingerState = FINGER_UNDEFINED;
			            break;

			        default:
			            fingerState = FINGER_UNDEFINED;

			        }
			        // Returning false leaves scrolling and taps to the WebView itself.
			        return false;
			    }
			});
			// The base URL makes relative links resolve against it and ties HTTP auth to its host;
			// Tools formats the HTML for the current font-size id.
			webView.loadDataWithBaseURL(ARTICLE_BASE_URL, Tools.getFormattedHtmlText(desc, appEx.getAPIManager().getFontSizeId()), null, "utf-8", null);
			
			if (media.size() > 0) {
				int pos = 0;
				if (imgslider!=null) {
					pos = imgslider.getCurrentItem();
					pos  = pos < 0 ? 0 : pos;
				}
				MediaObj obj = media.get(pos);
				if (obj!=null && !obj.caption.equals("")) {
					title.setVisibility(View.VISIBLE);
					title.setText(Html.fromHtml(media.get(pos).caption).toString().trim());
				} else {
					title.setVisibility(View.GONE);
				}
			} else {
				title.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			AppLog.log("onReceive:"+intent.getAction());
			// Font-size changes re-render the body; news loads refresh the most-popular list only
			// when the feed URL equals the most-popular category link; article status changes
			// refresh it unconditionally.
			if (intent.getAction().equals("EVENT_FONTSIZECHANGED")) {
				updateUI();
			} else if (intent.getAction().equals("EVENT_NEWS_LOADED")) {
				String feedurl = intent.getStringExtra("DATA_FEEDURL");
				AppLog.log("onReceive:"+intent.getAction()+":feedurl="+feedurl);
				AppLog.log("onReceive:"+intent.getAction()+":mostpopularnewsObj="+(mostpopularnewsObj!=null ? mostpopularnewsObj.link : ""));
				if (mostpopularnewsObj!=null && feedurl != null && feedurl.equals(mostpopularnewsObj.link)) {
					initPanelTop5News();
				}
				
			} else if (intent.getAction().equals("EVENT_ARTICLE_STATUSCHANGED")) {
				initPanelTop5News();
				
			} else if (intent.getAction().equals("EVENT_FBCOMMENTNO")) {
				String htmlurl = intent.getStringExtra("DATA_HTMLURL");
				int fbcommentno = intent.getIntExtra("DATA_FBCOMMENTNO", 0);
				// A zero count or a count for another article's link is ignored; the "%d"
				// placeholder in the string resource is replaced with the count.
				if (fbcommentno > 0 && htmlurl.equals(artObj.link)) {
					try {
						String text = ((String) getText(R.string.txt_xfbcomment)).replace("%d", fbcommentno+"");
						((TextView)mainView.findViewById(R.id.txt_fbcomment)).setText(text);
					} catch (Exception e) {
					}
				}
			}
		}
	};
	
	@Override
	public void onResumeEx() {
		// All four actions share one receiver; the single unregister in onPauseEx removes every
		// filter registered here.
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_FONTSIZECHANGED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_NEWS_LOADED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_ARTICLE_STATUSCHANGED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_FBCOMMENTNO"));
	   
	   // Compares against the stored id, so the body is re-rendered after a font change made
	   // elsewhere or on the first resume, when fontsize is still -1.
	   if (fontsize != appEx.getAPIManager().getFontSizeId()) {
		   updateUI();
	   }
	}
	
	@Override
	public void onDestroyEx() {
		try { 
			// Detaches the indicator and adapter before dropping the references; the finally block
			// clears them even if detaching throws.
			if (mIndicator!=null) {
				mIndicator.setViewPager(null);
			}
			if (imgslider!=null) {
				imgslider.setAdapter(null);
			}
		} catch (Exception e) {} 
		finally {
			imgSliderAdp = null;
			mIndicator = null;
			imgslider = null;
		}
		
		try {
			if (adView!=null) adView.destroy();
		} catch (Exception e) {}
		
		// Failures here, such as the WebView never having been built, are caught and printed.
		try {
			webView.stopLoading();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPauseEx() {
		// Must pair with the registrations in onResumeEx, since unregistering a receiver that is
		// not registered throws.
		getActivity().unregisterReceiver(receiver);
		try {
			if (adView!=null) adView.pause();
		} catch (Exception e) {}
	}
	@Override
	public void refresh() {
		
	}
	
	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.btn_email:
			case R.id.btn_email2:
				try {
					 Intent intent = new Intent(Intent.ACTION_SENDTO);
					 // The mailto data limits the chooser to email apps; with none installed, an
					 // alert is shown instead.
					 intent.setData(Uri.parse("mailto:"));
					 intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_emailtitle));
					 intent.putExtra(Intent.EXTRA_TEXT, artObj.title + "\n\n" + artObj.link);
					 startActivity(intent);
					 
				} catch (android.content.ActivityNotFoundException ex) {			
					 showAlertDialog("", getString(R.string.dialog_noemail_msg));
				}
				break;

			case R.id.btn_fb:
			case R.id.btn_fb2:
				// Checks that the app package is installed first; the share dialog is shown only
				// when it reports it can show link content.
				if (!Tools.isAppAvailable(appEx, "com.facebook.katana")) {
					 showAlertDialog("", getString(R.string.dialog_nofb_msg));
					
				} else {
					try {
						if (ShareDialog.canShow(ShareLinkContent.class)) {
							ShareLinkContent linkContent = new ShareLinkContent.Builder()
							        .setQuote(artObj.title)
							        .setContentUrl(Uri.parse(artObj.link))
							        .build();
							shareDialog.show(linkContent);
						}
					}
					catch (Exception e) {
						showAlertDialog("", getString(R.string.dialog_nofb_msg));
					}
				}
				break;
				
			case R.id.btn_whatsapp:
			case R.id.btn_whatsapp2:
				if (!Tools.isAppAvailable(appEx, "com.whatsapp")) {
					showAlertDialog("", getString(R.string.dialog_nowhatsapp_msg));
					
				} else {
					try {
						Intent whatsappIntent = new Intent();
						// Targets the WhatsApp package directly with the article link as plain
						// text.
						whatsappIntent.setPackage("com.whatsapp");
						whatsappIntent.putExtra(Intent.EXTRA_TEXT , artObj.link);
						whatsappIntent.setType("text/plain");
						startActivity(whatsappIntent);
						
					} catch(Exception e) {
						showAlertDialog("", getString(R.string.dialog_nowhatsapp_msg));
						
					}
				}
				break;

			case R.id.btn_telegram:
			case R.id.btn_telegram2:
				if (!Tools.isAppAvailable(appEx, "org.telegram.messenger")) {
					showAlertDialog("", getString(R.string.dialog_notelegram_msg));
					
				} else {
					try {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
				        shareIntent.setType("text/plain");
				        shareIntent.setPackage("org.telegram.messenger");
				        shareIntent.putExtra(Intent.EXTRA_TEXT, artObj.link);
				        // The chooser wraps an intent already pinned to the Telegram package.
				        Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_title));
				        startActivity(chooserIntent);
				        
					} catch (Exception e) {
						showAlertDialog("", getString(R.string.dialog_notelegram_msg));
						
					}
				}
				break;
				
			case R.id.panel_poll_category:
				CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
				customTabsIntent.launchUrl(getActivity(), Uri.parse("https://t.me/examplechannel"));
				break;
				
			case R.layout.row_outbrain:
				// Row ids are set to this layout id in onOutbrainRecommendationsSuccess; the title
				// is stored under the title id tag.
				String title = (String) v.getTag(R.id.title);
				String url = (String) v.getTag();
				AnalyticsManager mAnalyticsMgr = AnalyticsManager.getInstance(appEx);
				mAnalyticsMgr.track(OmniConst.OMNI_PAGE_NEWS_RELATED, "", "", title, "");
				
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_HEADER_TITLE", getText(R.string.title_outbrain));
				intent.putExtra("DATA_URL", url);
				startActivity(intent);
				break;
				
			case R.id.panel_content:
				ArticleObj obj = (ArticleObj) v.getTag();
				
				Intent articleIntent = new Intent(getActivity(), ArticleDetailActivity.class);
				articleIntent.putExtra("DATA_CONTENTTYPE", 0);
				articleIntent.putExtra("DATA_ARTICLE_OBJ", obj);
				startActivity(articleIntent);
				
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWS_MOSTPOPULAR, "", obj.guid, obj.title, "");
				break;

			case R.id.panel_poll:
				PollObj polObj = (PollObj) v.getTag();
				
				Intent pollIntent = new Intent(getActivity(), WebViewActivity.class);
				pollIntent.putExtra("DATA_HTMLDATA", polObj.description);
				pollIntent.putExtra("DATA_HEADER_TITLE", getText(R.string.title_poll));
				startActivity(pollIntent);
				break;
				
			case R.id.icon_bookmark:
				ArticleObj bookmarkObj = (ArticleObj) v.getTag();
				// Toggles the bookmark, then asks the manager again so the icon reflects the
				// stored state.
				if (appEx.getAPIManager().isBookmarked(bookmarkObj.guid)) {
					appEx.getAPIManager().removeFromBookmark(bookmarkObj.guid);
				} else {
					appEx.getAPIManager().addToBookmark(bookmarkObj);
				}
				((ImageView)v).setImageResource(appEx.getAPIManager().isBookmarked(bookmarkObj.guid)
						? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
				break;
				
			case R.id.btn_videoplay:
			case R.id.my_img:
				// Only the first media item is checked and played; its video metadata is forwarded
				// as extras.
				if (media.get(0).isVideo) {
					Intent videointent = new Intent(getActivity(), VideoPlayerActivity.class);
					videointent.putExtra("DATA_URL", media.get(0).content);
					videointent.putExtra("DATA_TITLE", "berita_" + media.get(0).title);
					videointent.putExtra("VIDEO EMBED", media.get(0).embed_pcode);
					videointent.putExtra("DATA_cmcontentid", media.get(0).cmcontentid);
					videointent.putExtra("DATA_webExclusive", media.get(0).webExclusive);					
					videointent.putExtra("DATA_cTitle", media.get(0).cTitle);					
					videointent.putExtra("DATA_vTitle", media.get(0).vTitle);					
					videointent.putExtra("DATA_omniVideoType", media.get(0).omniVideoType);	
					videointent.putExtra("DATA_masrefid", media.get(0).masrefid);	
					videointent.putExtra("DATA_houseid", media.get(0).houseid);	
					startActivity(videointent);
				}
				break;
				
			case R.id.btn_fbcomment:
				Intent intent5 = new Intent(getActivity(), FBCommentWebViewActivity.class);
				intent5.putExtra("DATA_ARTICLE_OBJ", artObj);
				intent5.putExtra("DATA_HEADER_TITLE", getText(R.string.title_fbcomment));
				startActivity(intent5);
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		updateCaptionUI();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds the whole view in place: it removes the old layout, inflates a new one through
		// onCreateView (re-choosing slider or single image), then re-wires it with initView and
		// re-renders it with updateUI.
		ViewGroup parent = (ViewGroup)getView();
		parent.removeAllViewsInLayout();
		parent.addView(onCreateView(getActivity().getLayoutInflater(), parent,  getArguments()));
		initView();
		updateUI();
	}
	
	class MyPagerAdapter extends FragmentStatePagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		 
		@Override
		public int getCount() {
			// Zero pages when there is no media list.
			return media==null?0:media.size();
		}
		
		@Override
		public void destroyItem(android.view.ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int pos) {
			// Each page is a new ArticleImageSliderFragment given its media item and the article;
			// the state adapter may destroy and recreate pages as they scroll out of range.
			Bundle args = new Bundle();
			Fragment fg = new ArticleImageSliderFragment();
			args.putSerializable("DATA_MEDIA_OBJ", media.get(pos));
			args.putSerializable("DATA_ARTICLE_OBJ", artObj);
			fg.setArguments(args);
			return fg; 
		}
	}
	
	
	@Override
	public String getFragmentClassName() {
		return ArticleDetailTabletFragment.class.getName();
	}
	
	@Override
	public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response) {
		AppLog.log("onOutbrainRecommendationsSuccess:");
		// Rows are appended to the content panel, and the outer panel is shown only if the
		// response has at least one recommendation.
		LinearLayout panelOutbrainContent = (LinearLayout)mainView.findViewById(R.id.panel_outbrain_content);
		ArrayList<OBRecommendation> list = response.getAll();
		
		if (list != null && !list.isEmpty()) {
			for (OBRecommendation data : list) {
				View row = LayoutInflater.from(appEx).inflate(R.layout.row_outbrain, null);
				row.setId(R.layout.row_outbrain);
				row.setTag(R.id.title, data.getContent());
				// Each row's click tracks the recommendation title, then opens its Outbrain URL in
				// WebViewActivity; a missing activity is ignored.
				row.setOnClickListener((v) -> {
						final String url = Outbrain.getUrl(data);
						final String title = data.getContent();
						try {
							AnalyticsManager mAnalyticsMgr = AnalyticsManager.getInstance(appEx);
							mAnalyticsMgr.track(OmniConst.OMNI_PAGE_NEWS_RELATED, "", "", title, "");
							Intent intent = new Intent(getActivity(), WebViewActivity.class);
							intent.putExtra("DATA_HEADER_TITLE", getText(R.string.title_outbrain));
							intent.putExtra("DATA_URL", url);
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
						}
				});
				((TextView)row.findViewById(R.id.text)).setText(data.getContent());
				((TextView)row.findViewById(R.id.source)).setText("("+data.getSourceName()+")");
				panelOutbrainContent.addView(row);
			}
			mainView.findViewById(R.id.panel_outbrain).setVisibility(View.VISIBLE);
		} else {
			mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
		}
	}

	@Override
	public void onOutbrainRecommendationsFailure(Exception e) {
		// Hides the recommendation panel on any fetch failure and logs the message.
		mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
		AppLog.log("onOutbrainRecommendationsFailure:" + e.getMessage());
	}
	
}
