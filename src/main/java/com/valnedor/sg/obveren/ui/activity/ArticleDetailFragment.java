/*
 * Shows one news article: its title, date, byline and category, its media as a single image or a
 * swipeable slider, and its HTML body in a WebView, plus a most-popular carousel, a poll row,
 * share buttons and lazily fetched Outbrain recommendations. onCreateView reads the arguments and
 * picks a layout, and onActivityCreated runs initView, which wires the views and calls updateUI to
 * build the body. A BroadcastReceiver registered in onResumeEx and removed in onPauseEx re-runs
 * updateUI, refreshes the carousel or sets the comment count when app-wide events arrive. The
 * carousel list is shared between updatePanelTop5News and MPPagerAdapter under the mpLock monitor.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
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
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page listener for the media slider indicator and as the callback target for
 * recommendation fetches; clicks reach onClickEvent through the base class.
 */
public class ArticleDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, RecommendationsListener {
	/**
	 * Base URL for the article HTML, so relative links and resources in the body resolve against
	 * it; its host is also the only one given HTTP credentials.
	 */
	private static final String CONTENT_BASE_URL = "http://news.example/";
	
	/**
	 * Created in initView and fed by onActivityResult so the share dialog's callback is delivered;
	 * onActivityResult needs initView to have run first.
	 */
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	
	/**
	 * Layout listener that grows the carousel to fit its current page; set to null once the height
	 * has settled.
	 */
	MPImageSliderWrapper mpImgsliderWrapper;
	CirclePageIndicator mpIndicator;
	
	ArticleObj artObj = null;
	ViewPager  imgslider = null;
	MyPagerAdapter imgSliderAdp = null;
	CirclePageIndicator mIndicator = null;
	WebView webView = null;
	/**
	 * Total number of articles in the sequence; above 1 the body gets a "seq / total" marker.
	 */
	int totalno = 0;

	ViewPager  mpImgslider = null;
	MPPagerAdapter mpImgSliderAdp =  null;
	List<ArticleObj> mostPopularList = null;
	/**
	 * Object used only as a monitor so the carousel list is not swapped while the adapter reads
	 * its size or an item.
	 */
	Byte mpLock = new Byte((byte)0);
	/**
	 * Fallback carousel height used when a page reports zero height.
	 */
	int imagesliderHeight = 0;
	RelativeLayout panelWebView = null;
	/**
	 * Font size id last applied by updateUI; onResumeEx compares it with the current setting to
	 * decide whether to re-render.
	 */
	int fontsize = -1;
	CategoryObj mostpopularnewsObj = null;
	List<MediaObj> media = null;
	/**
	 * A value of 3 makes the date line show only the publish date.
	 */
	int contenttype = 0;
	/**
	 * True until the first touch on the body starts a recommendation fetch; reset on every
	 * initView.
	 */
	boolean firstTouch = true;
	
	public ArticleDetailFragment () { }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fetches the category whose feed URL is compared in the receiver to spot when the
		// most-popular news has loaded.
		if(appEx != null)
			mostpopularnewsObj = appEx.getAPIManager().getMostPopularNewsCategoryObj();
		
		Bundle b = getArguments();
		if(b != null) {
			totalno = b.getInt("DATA_TOTALNO", 0);
			contenttype = b.getInt("DATA_CONTENTTYPE", 0);
			
			// A missing or wrong-typed article argument is swallowed here, leaving artObj and
			// media null.
			try {
				artObj = (ArticleObj) b.getSerializable("DATA_ARTICLE_OBJ");
				media = artObj.getMediaList();
			} catch(Exception e) { }
		}
		
		// More than one media item needs the slider layout; zero or one item uses the single-image
		// layout.
		if(media != null && media.size() > 1)
			return inflater.inflate(R.layout.fragment_content_imageslider, null);
		return inflater.inflate(R.layout.fragment_content_image, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void initView()
	{
		mainView = getView();
		RelativeLayout imgLayout = null;
		firstTouch = true;
		
		// The comment button appears only when the article allows comments; the same flag gates
		// the comment-count request below.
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
		
		imgLayout = (RelativeLayout) mainView.findViewById(R.id.img_slideshow_layout);
		
		// Three cases: one media item is shown in a plain ImageView, several go into a ViewPager
		// with dots, and none shows only the play button when the article is a video.
		if(media != null && media.size() > 0)
		{
			if(media.size() == 1)
			{
				MediaObj imgObj = media.get(0);
				
				ImageView myImageView = (ImageView) mainView.findViewById(R.id.my_img);
				// Only a video image gets a click listener, which opens the player; the
				// placeholder shows until the thumbnail arrives.
				if(imgObj.isVideo) {
					myImageView.setOnClickListener(this);
					myImageView.setImageResource(R.drawable.news_placeholder);
				}
				
				// Videos show their thumbnail URL, images their content URL; a cached bitmap is
				// used at once, otherwise the cache loads it into the view.
				String url = imgObj.isVideo ? imgObj.thumbnail : imgObj.content;
				Bitmap bm = appEx.getImageCache().getGenericImage(url);
				if(bm == null) {
					appEx.getImageCache().loadImage(url, myImageView);
				} else {
					myImageView.setImageBitmap(bm);
				}
				
				mainView.findViewById(R.id.btn_videoplay).setVisibility(artObj.isVideo ? View.VISIBLE : View.GONE);
			} else {
				imgslider = (ViewPager) mainView.findViewById(R.id.imageslider);
				imgSliderAdp = new MyPagerAdapter(getChildFragmentManager());
				imgslider.setAdapter(imgSliderAdp);
				mIndicator = (CirclePageIndicator) mainView.findViewById(R.id.indicator);
				
				if(media != null && media.size() > 1) {
					mIndicator.setVisibility(View.VISIBLE);
					mIndicator.setViewPager(imgslider);
					// Page changes are routed through the indicator to this fragment so
					// onPageSelected can swap the caption.
					mIndicator.setOnPageChangeListener(this);
					mIndicator.setFillColor(getResources().getColor(R.color.paginationdots_newsdetail_selected));
					mIndicator.setPageColor(getResources().getColor(R.color.paginationdots_newsdetail_normal));
				} else {
					mIndicator.setVisibility(View.GONE);
				}
				
				final RelativeLayout imgLayout_ = imgLayout;
				// Sizes the slideshow to a 16:9 box once the slider width is known
				imgslider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLayout_.getLayoutParams();
						int ww = imgslider.getWidth();
						// Integer division truncates before scaling, so a 1080 px wide slider gets
						// 1080/16 = 67, times 9 = 603 px rather than 607.
						int hh = ((ww/16) * 9);
						layoutParams.width = ww;
						layoutParams.height = hh;
						imgLayout_.setLayoutParams(layoutParams);
						// Removed after the first pass so the size is set only once and a later
						// layout does not re-run it.
						imgslider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
			}
		} else {
			mainView.findViewById(R.id.btn_videoplay).setVisibility(artObj.isVideo ? View.VISIBLE : View.GONE);
		}

		updateUI();
		
		// Any failure while building the carousel is ignored, leaving the rest of the page usable.
		try {
			mpImgslider = (ViewPager) mainView.findViewById(R.id.top5slider);
			mpImgSliderAdp =  new MPPagerAdapter(getChildFragmentManager());
			mpImgslider.setAdapter(mpImgSliderAdp);
			// Each page is only 55 percent of the width, so one extra page on each side is kept
			// ready.
			mpImgslider.setOffscreenPageLimit(1);
			mpImgsliderWrapper = new MPImageSliderWrapper();
			mpImgslider.getViewTreeObserver().addOnGlobalLayoutListener(mpImgsliderWrapper);

			mpIndicator = (CirclePageIndicator) mainView.findViewById(R.id.top5slider_indicator);
			updatePanelTop5News();
		} catch(Exception e) { }
		
		initPollUI();
		
		showStickyBottomAdBanner();
		
		if(artObj.allowComment)
			appEx.getAPIManager().requestFBCommentNo(artObj.link);

		// The SDK is initialised before the share dialog is built, and the callbacks are
		// deliberately empty: nothing follows a share, cancel or error.
		FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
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
	
	/**
	 * If the poll lookup for the article's category throws, both poll panels are hidden; otherwise
	 * a poll row is appended to the category panel, so each call adds one more row.
	 */
	private void initPollUI() {
		try {
			appEx.getAPIManager().getPollObj(artObj.enCategory);

			mainView.findViewById(R.id.panel_poll_category).setVisibility(View.VISIBLE);
			LinearLayout rowObj = (LinearLayout) mainView.findViewById(R.id.panel_poll_category);
			rowObj.addView(LayoutInflater.from(appEx).inflate(R.layout.row_poll, null));
		} catch(Exception e) {
			mainView.findViewById(R.id.panel_poll_category).setVisibility(View.GONE);
			mainView.findViewById(R.id.panel_poll).setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fresh WebView each time updateUI runs; pop-up windows are allowed so the chrome
	 * client's onCreateWindow is reached.
	 */
	private void initWebView() {
		WebViewClientExt webViewClient = new WebViewClientExt();
		webView = (WebView) View.inflate(getActivity(), R.layout.webview, null);
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new MyChromeClient());
		webView.setFocusable(false);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
	}
	
	/**
	 * Fetching is done once per view, on the first touch, and only when the SDK is enabled in
	 * storage; otherwise the recommendation panel is hidden. Results come back to the two listener
	 * methods at the end of the class.
	 */
	private void fetchOutbrain() {
		try {
			if (Storage.isSDKEnabled(getActivity(), Storage.OUTBRAIN)) {
				firstTouch = false;
				OBRequest request = new OBRequest();
				request.setWidgetId("SDK_1");
				request.setUrl(artObj.link);
				Outbrain.fetchRecommendations(request, this);
			} else {
				mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
			}
		} catch(Exception e) { }
	}
	
	/**
	 * Takes the current list under the lock, then shows dots only for two or more items and hides
	 * the whole panel when the adapter has nothing to show.
	 */
	private void updatePanelTop5News() {
		synchronized(mpLock) {
			mostPopularList = appEx.getAPIManager().getMostPopularNewsList();
		}
		
		if(mostPopularList.size() > 1) {
			mpIndicator.setVisibility(View.VISIBLE);
			mpIndicator.setViewPager(mpImgslider);
			mpIndicator.setFillColor(getResources().getColor(R.color.paginationdots_mostpopular_selected));
			mpIndicator.setPageColor(getResources().getColor(R.color.paginationdots_mostpopular_normal));
		} else {
			mpIndicator.setVisibility(View.GONE);
		}
		
		mpImgSliderAdp.notifyDataSetChanged();
		mainView.findViewById(R.id.panel_top5news).setVisibility(mpImgSliderAdp.getCount() == 0 ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Shows the caption of the slider's current item, or of the single item when there is no
	 * slider; an empty caption hides the view.
	 */
	private void updateCaptionUI() {
		TextView captionTV = (TextView) mainView.findViewById(R.id.caption);
		if(media.size() > 0) {
			int pos = imgslider == null ? 0 : imgslider.getCurrentItem();
			if(pos < 0)	pos = 0;
			MediaObj mo = media.get(pos);
			if(mo == null || mo.caption.equals("")) {
				captionTV.setVisibility(View.GONE);
			} else {
				captionTV.setVisibility(View.VISIBLE);
				// The caption is HTML, so it is parsed to plain text and trimmed before display.
				captionTV.setText(Html.fromHtml(media.get(pos).caption).toString().trim());
			}
		} else {
			captionTV.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Renders the text parts and body; called from initView and again on font size changes, so it
	 * must cope with an existing WebView. Any exception is printed and leaves the page partly
	 * drawn.
	 */
	private void updateUI() {
		try {
			artObj.formatDate();
			TextView caption = (TextView) mainView.findViewById(R.id.caption);
			TextView art_title = (TextView) mainView.findViewById(R.id.art_title);
			TextView art_date = (TextView) mainView.findViewById(R.id.art_date);
			TextView art_category =  (TextView) mainView.findViewById(R.id.art_category);
			TextView art_byline =  (TextView) mainView.findViewById(R.id.art_byline);
			
			String pubDate = "";
			art_title.setText(artObj.title);
			if(contenttype == 3) {
				pubDate = artObj.pubDate;
			} else {
				// The update time is appended only when it is present and differs from the publish
				// time, e.g. "10:00" and "12:30" become "10:00  Updated 12:30" with the localised
				// word.
				if(artObj.lastUpdateDate == null || artObj.lastUpdateDate.equals("") || artObj.lastUpdateDate.equals(artObj.pubDate)) {
					pubDate = artObj.pubDate;
				} else {	
					pubDate = artObj.pubDate + "  " + this.getText(R.string.txt_updated) + " " + artObj.lastUpdateDate;
				}
			}
			art_date.setText(pubDate);
			art_category.setText(artObj.category);
			if(artObj.byline == null || artObj.byline.equals("")) {
				art_byline.setVisibility(View.GONE);
			} else {
				art_byline.setText("Oleh " + artObj.byline);
			}
			
			initWebView();
			
			// Ids 0, 1, 3 and 4 pick xsmall, small, large and xlarge styles; any other id,
			// including 2, falls to the medium styles.
			fontsize = appEx.getAPIManager().getFontSizeId();
			switch(appEx.getAPIManager().getFontSizeId()) {
				case 0:
					caption.setTextAppearance(appEx, R.style.art_caption_xsmall);
					art_title.setTextAppearance(appEx, R.style.art_title_xsmall);
					art_date.setTextAppearance(appEx, R.style.art_date_xsmall);
					art_category.setTextAppearance(appEx, R.style.art_category_xsmall);
					art_byline.setTextAppearance(appEx, R.style.art_byline_xsmall);
					break;
				case 1:
					caption.setTextAppearance(appEx, R.style.art_caption_small);
					art_title.setTextAppearance(appEx, R.style.art_title_small);
					art_date.setTextAppearance(appEx, R.style.art_date_small);
					art_category.setTextAppearance(appEx, R.style.art_category_small);
					art_byline.setTextAppearance(appEx, R.style.art_byline_small);
					break;
				default:
					caption.setTextAppearance(appEx, R.style.art_caption_medium);
					art_title.setTextAppearance(appEx, R.style.art_title_medium);
					art_date.setTextAppearance(appEx, R.style.art_date_medium);
					art_category.setTextAppearance(appEx, R.style.art_category_medium);
					art_byline.setTextAppearance(appEx, R.style.art_byline_medium);
					break;
				case 3:
					caption.setTextAppearance(appEx, R.style.art_caption_large);
					art_title.setTextAppearance(appEx, R.style.art_title_large);
					art_date.setTextAppearance(appEx, R.style.art_date_large);
					art_category.setTextAppearance(appEx, R.style.art_category_large);
					art_byline.setTextAppearance(appEx, R.style.art_byline_large);
					break;
				case 4:
					caption.setTextAppearance(appEx, R.style.art_caption_xlarge);
					art_title.setTextAppearance(appEx, R.style.art_title_xlarge);
					art_date.setTextAppearance(appEx, R.style.art_date_xlarge);
					art_category.setTextAppearance(appEx, R.style.art_category_xlarge);
					art_byline.setTextAppearance(appEx, R.style.art_byline_xlarge);
					break;
					
			}
			
			// When the panel already holds two children, the one at index 0 is taken as the
			// earlier body; it is removed and, if it is a different WebView, stopped and destroyed
			// so only the new one stays at index 0.
			if(panelWebView.getChildCount() == 2) {
				View oldView = panelWebView.getChildAt(0);
				panelWebView.removeViewAt(0);
				if(oldView instanceof WebView && oldView != webView) {
					((WebView) oldView).stopLoading();
					((WebView) oldView).destroy();
				}
			}
			panelWebView.addView(webView, 0);
			
			String copyright = "";
			if(artObj.copyright != null && !artObj.copyright.equals("")) {
				copyright = "<span style=\"float: left\">" + artObj.copyright + "</span>";
			}
			
			// The sequence marker uses 4 px less than the body font for the device class; with a
			// 16 px size, seq 3 and 10 articles it shows "3 / 10" at 12 px on the right.
			if(totalno > 1) {
				int fontsizeArr[] = Const.FONTSIZE_PHONE_ARR;
				if(Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")) {
					fontsizeArr = Const.VIEWPORT.equals("600") ? Const.FONTSIZE_SMALLTABLET_ARR : Const.FONTSIZE_BIGTABLET_ARR;
				} 
				// fontsize must be a valid index into the chosen array; the tablet array depends
				// on whether the viewport is 600.
				copyright = copyright + "<span style=\"float: right; font-size:" + (fontsizeArr[fontsize] - 4) + "px; margin-top: 4px;\"><font color=\"#ADADAD\">" + artObj.seq + " / " + totalno + "</font></span>";
			} 
			
			String DATA_HTMLDATA = artObj.desc + ((copyright.equals("")) ? "" : "<p>" + copyright + "</p>");
			
			// Tracks press, drag and release only to classify the gesture; its real effect is
			// starting the recommendation fetch on the first press.
			webView.setOnTouchListener(new View.OnTouchListener() {
				private static final int FINGER_RELEASED = 0;
				private static final int FINGER_TOUCHED = 1;
				private static final int FINGER_DRAGGING = 2;
				private static final int FINGER_UNDEFINED = 3;
			 
				private int fingerState = FINGER_RELEASED;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch(action) {
						case MotionEvent.ACTION_DOWN:
							if(firstTouch) {
								fetchOutbrain();
							}
							
							// A press while not released means a missed release, so the state
							// becomes undefined.
							if (fingerState == FINGER_RELEASED) 
								fingerState = FINGER_TOUCHED;
							else 
								fingerState = FINGER_UNDEFINED;
							 
							break;
							
						case MotionEvent.ACTION_MOVE:
							// A move counts as a drag only after a press or during a drag;
							// otherwise the gesture is undefined.
							if (fingerState != FINGER_TOUCHED && fingerState != FINGER_DRAGGING) 
								fingerState = FINGER_UNDEFINED;
							else
								fingerState = FINGER_DRAGGING;
							
							break;
							
						case MotionEvent.ACTION_UP:
							if (fingerState != FINGER_DRAGGING)
								fingerState = FINGER_RELEASED;
							else if (fingerState == FINGER_DRAGGING)
								fingerState = FINGER_RELEASED;
							else 
								fingerState = FINGER_UNDEFINED;
							
							break;

						// Cancel and any other action mark the gesture undefined until the next
						// press.
						default:
							fingerState = FINGER_UNDEFINED;
							break;
					}
					return false;//False is required to allow the touch to be handled by other components in the hosting app.
				}
			});
			
			// The body is wrapped by Tools for the chosen font size and loaded against the base
			// URL; a null MIME type is treated as HTML by WebView.
			webView.loadDataWithBaseURL(CONTENT_BASE_URL, Tools.getFormattedHtmlText(DATA_HTMLDATA, appEx.getAPIManager().getFontSizeId()), null, "utf-8", null);
			
			
			if(media.size() > 0) {
				int pos = imgslider == null ? 0 : imgslider.getCurrentItem();
				if(pos < 0)	pos = 0;
				MediaObj mo = media.get(pos);
				if(mo == null || mo.caption.equals("")) {
					caption.setVisibility(View.GONE);
				} else {
					caption.setVisibility(View.VISIBLE);
					caption.setText(Html.fromHtml(media.get(pos).caption).toString().trim());
				}
			} else {
				caption.setVisibility(View.GONE);
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles four actions: font change re-renders, a loaded feed refreshes the carousel only when
	 * its URL is the most-popular category link, a status change redraws carousel pages, and a
	 * comment count updates the button text.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLog.log("onReceive:" + intent.getAction());
			if(intent.getAction().equals("EVENT_FONTSIZECHANGED")) {
				updateUI();
			} else if(intent.getAction().equals("EVENT_NEWS_LOADED")) {
				String feedurl = intent.getStringExtra("DATA_FEEDURL");
				AppLog.log("onReceive::EVENT_NEWS_LOADED:feedurl::" + feedurl);
				AppLog.log("onReceive::EVENT_NEWS_LOADED:feedurl::mostpopularnewsObj::" + (mostpopularnewsObj == null ? "mostpopularnewsObj is null" : "top 5 news link=" + mostpopularnewsObj.link));
				
				if(mostpopularnewsObj != null && feedurl != null && feedurl.equals(mostpopularnewsObj.link)) {
					updatePanelTop5News();
				}
			} else if(intent.getAction().equals("EVENT_ARTICLE_STATUSCHANGED")) {
				try {
					mpImgSliderAdp.notifyDataSetChanged();
				} catch(Exception e) { }
			} else if(intent.getAction().equals("EVENT_FBCOMMENTNO")) {
				String htmlurl = intent.getStringExtra("DATA_HTMLURL");
				int cmtno = intent.getIntExtra("DATA_FBCOMMENTNO", 0);
				// The count is shown only when positive and for this article's link; e.g. 12 turns
				// the "%d" in the localised string into 12.
				if(cmtno > 0 && htmlurl.equals(artObj.link)) {
					try {
						String msg = ((String) getText(R.string.txt_xfbcomment)).replace("%d", "" + cmtno);
						((TextView) mainView.findViewById(R.id.txt_fbcomment)).setText(msg);
					} catch(Exception e) { }
				}
			}
		}
	};
	
	/**
	 * One receiver is registered with four filters; unregisterReceiver in onPauseEx removes all of
	 * them at once.
	 */
	@Override
	public void onResumeEx() {
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_FONTSIZECHANGED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_NEWS_LOADED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_ARTICLE_STATUSCHANGED"));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_FBCOMMENTNO"));
		// Re-renders when the font size was changed while this page was paused.
		if(fontsize != appEx.getAPIManager().getFontSizeId()) {
			updateUI();
		}
	}
	
	/**
	 * Detaches the slider in a try whose finally always drops the references, then stops and
	 * destroys the body WebView.
	 */
	@Override
	public void onDestroyEx() {
		try {
			if(mIndicator != null)
				mIndicator.setViewPager(null);
			if(imgslider != null)
				imgslider.setAdapter(null);
		} catch(Exception e) {
		} finally {
			imgSliderAdp = null;
			mIndicator = null;
			imgslider = null;
		}
		
		try {
			webView.stopLoading();
			webView.destroy();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPauseEx() {
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void refresh() {
	}
	
	@Override
	public void onClickEvent(View view) {
		Intent intent = null;
		
		switch(view.getId()) {
			// The play button and the video image both open the player for the first media item,
			// but only when that item is a video.
			case R.id.btn_videoplay:
			case R.id.my_img:
				if(media.get(0).isVideo) {
					intent = new Intent(getActivity(), VideoPlayerActivity.class);
					intent.putExtra("DATA_URL", media.get(0).content);
					// The caption is sent as the title with a fixed prefix, alongside the item's
					// embed code.
					intent.putExtra("DATA_TITLE", "berita_" + media.get(0).caption);
					intent.putExtra("VIDEO EMBED", media.get(0).embed_pcode);
					startActivity(intent);
				}
				break;
				
			case R.id.btn_fbcomment:
				intent = new Intent(getActivity(), FBCommentWebViewActivity.class);
				intent.putExtra("DATA_ARTICLE_OBJ", artObj);
				intent.putExtra("DATA_HEADER_TITLE", this.getText(R.string.title_fbcomment));
				startActivity(intent);
				break;
			case R.id.panel_poll:
				// The poll panel's tag must hold a PollObj; its description is shown as HTML in a
				// WebView screen.
				PollObj polObj = (PollObj) view.getTag();
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_HTMLDATA", polObj.description);
				intent.putExtra("DATA_HEADER_TITLE", this.getText(R.string.title_poll));
				startActivity(intent);
				break;
				
			case R.id.panel_poll_category:
				CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
				customTabsIntent.launchUrl(getActivity(), Uri.parse("https://t.me/examplechannel"));
				break;

			case R.id.btn_telegram:
			case R.id.btn_telegram2:
				// The installed-app check runs first, and the share is still guarded because
				// starting the chooser can throw; both paths show the same alert.
				if(!Tools.isAppAvailable(appEx, "org.telegram.messenger")) {
					showAlertDialog("", getString(R.string.dialog_notelegram_msg));
				} else {
					try {
						intent = new Intent(android.content.Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.setPackage("org.telegram.messenger");
						intent.putExtra(android.content.Intent.EXTRA_TEXT, artObj.link);
						startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
					} catch(Exception e) {
						showAlertDialog("", getString(R.string.dialog_notelegram_msg));
					}
				}
				break;
				
				
			case R.id.btn_whatsapp:
			case R.id.btn_whatsapp2:
				if(!Tools.isAppAvailable(appEx, "com.whatsapp")) {
					showAlertDialog("", getString(R.string.dialog_nowhatsapp_msg));
				} else {
					try {
						intent = new Intent(); 
						intent.setPackage("com.whatsapp");
						intent.putExtra(android.content.Intent.EXTRA_TEXT, artObj.link); 
						intent.setType("text/plain"); 
						startActivity(intent);
					} catch(Exception e) {
						showAlertDialog("", getString(R.string.dialog_nowhatsapp_msg));
					}
				}
				break;

			case R.id.btn_email:
			case R.id.btn_email2:
				try { 
					// The mailto: data limits the intent to email apps; if none exists the alert
					// is shown.
					intent = new Intent(android.content.Intent.ACTION_SENDTO);
					intent.setData(Uri.parse("mailto:"));
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_emailtitle));
					intent.putExtra(android.content.Intent.EXTRA_TEXT, artObj.title + "\n\n" + artObj.link);
					startActivity(intent);
				} catch(ActivityNotFoundException e) {
					showAlertDialog("", getString(R.string.dialog_noemail_msg));
				}
				break;

			case R.id.btn_fb:
			case R.id.btn_fb2:
				// Sharing needs the app installed and the dialog able to show link content; if
				// canShow is false nothing happens.
				if(!Tools.isAppAvailable(appEx, "com.facebook.katana")) {
					showAlertDialog("", getString(R.string.dialog_nofb_msg));
				} else {
					try {
						if (ShareDialog.canShow(ShareLinkContent.class)) {
							ShareLinkContent content = new ShareLinkContent.Builder()
									.setQuote(artObj.title)
									.setContentUrl(Uri.parse(artObj.link))
									.build();

							shareDialog.show(content);
						}
					} catch(Exception e) {
						showAlertDialog("", getString(R.string.dialog_nofb_msg));
					}

				}
				break;

			case R.id.icon_bookmark:
				// This local shadows the field: the tag's article is toggled, not necessarily the
				// one on screen, and the icon then reflects the stored state.
				ArticleObj artObj = (ArticleObj) view.getTag();
				if(appEx.getAPIManager().isBookmarked(artObj.guid)) {
					appEx.getAPIManager().removeFromBookmark(artObj.guid);
				} else {
					appEx.getAPIManager().addToBookmark(artObj);
				}
				((ImageView) view).setImageResource(appEx.getAPIManager().isBookmarked(artObj.guid)? R.drawable.icon_bookmark_yellow : R.drawable.icon_bookmark_grey);
				break;
				
			case R.layout.row_outbrain:
				String title = (String) view.getTag(R.id.title);
				String url = (String) view.getTag();
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWS_RELATED, "", "", title, "");
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_URL", url);
				intent.putExtra("DATA_HEADER_TITLE", this.getText(R.string.title_outbrain));
				startActivity(intent);
				break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int position) {
		updateCaptionUI();
	}

	@Override
	public void onPageScrollStateChanged(int state) { }
	
	/**
	 * Builds one image fragment per media item, passing the item and the article.
	 */
	class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return media == null ? 0 : media.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
		
		@Override
		public Fragment getItem(int position) {
			Bundle args = new Bundle();
			
			Fragment fragment = new ArticleImageSliderFragment();
			args.putSerializable("DATA_MEDIA_OBJ", media.get(position));
			args.putSerializable("DATA_ARTICLE_OBJ", artObj);
			fragment.setArguments(args);
			return fragment;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
			// keeping old fragments.
			return POSITION_NONE;
		}
		
	}
	
	/**
	 * Feeds the carousel from the shared list, reading it under mpLock so size and item stay
	 * consistent.
	 */
	class MPPagerAdapter extends FragmentStatePagerAdapter {

		public MPPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			synchronized(mpLock) {
				return mostPopularList == null ? 0 : mostPopularList.size();
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
		
		@Override
		public Fragment getItem(int position) {
			synchronized(mpLock) {
				Bundle args = new Bundle();
				Fragment fragment = new MostPopularNewsFragment();
				args.putSerializable("DATA_ARTICLE_OBJ", mostPopularList.get(position));
				// Flags the last page, e.g. position 4 of a five-item list.
				args.putSerializable("DATA_ISLASTITEM", position == mostPopularList.size() - 1);
				fragment.setArguments(args);
				return fragment;
			}
		}
		
		@Override
		public float getPageWidth(int position) {
			return 0.55f;
		}
		
	}

	// Resizes the most-popular slider to the height of its current page until that height fits
	private class MPImageSliderWrapper implements ViewTreeObserver.OnGlobalLayoutListener {
		public MPImageSliderWrapper() { }
		
		@Override
		public void onGlobalLayout() {
			check();
		}
		
		/**
		 * Measures the current page down to the bottom of its spacer view; below 200 px or taller
		 * than the pager, the pager is resized, which triggers another layout and another check.
		 */
		private void check() {
			try {
				ViewGroup object = (ViewGroup) mpImgslider.getChildAt(mpImgslider.getCurrentItem());
				if(object != null) {
					View fragView = (View) object.findViewById(R.id.bottomspacer);
					if(fragView != null) {
						int newheight = fragView.getTop() + fragView.getMeasuredHeight();
						
						// A zero height means the page is not laid out yet, so the stored height
						// is applied if there is one and the check waits for the next layout.
						if(newheight == 0) {
							if(imagesliderHeight > 0) {
								resize(imagesliderHeight);
							}
							return;
						}
						
						if(newheight < 200 || newheight > mpImgslider.getHeight()) {
							resize(newheight);
						} else {
							mpIndicator.setVisibility(View.VISIBLE);
							mpImgslider.getViewTreeObserver().removeGlobalOnLayoutListener(mpImgsliderWrapper);
							mpImgsliderWrapper = null;
						}
					}
				}
			} catch(Exception e) { }
		}
		
		private void resize(int newheight) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, newheight);
			mpImgslider.setLayoutParams(params);
		}
	}
	
	/**
	 * Hides the progress spinner and drops the base-class reference; called when the body finishes
	 * loading.
	 */
	private void stopWebViewProgress() {
		progressBar = (ProgressBar) mainView.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);
		progressBar = null;
	}

	private class WebViewClientExt extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				AppLog.log("shouldOverrideUrlLoading::" + url);
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("DATA_URL", url);
				startActivity(intent);
			} catch(Exception e) { }
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			AppLog.log("onReceivedError::" + errorCode + ":" + description);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			stopWebViewProgress();
		}
		
		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// Credentials are given only to the body's base host, compared without case; any other
			// host's request is cancelled.
			String contentHost = Uri.parse(CONTENT_BASE_URL).getHost();
			if(host != null && contentHost != null && host.equalsIgnoreCase(contentHost)) {
				handler.proceed("<HTTP_AUTH_USER>", "<HTTP_AUTH_PASSWORD>");
			} else {
				handler.cancel();
			}
		}
	}
	
	class MyChromeClient extends WebChromeClient {

		/**
		 * Hands pages that ask for a new window to a freshly created WebView.
		 */
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			AppLog.log("onCreateWindow");

			// The new window gets JavaScript and zoom, and its links also open in a separate
			// screen through the same client class.
			WebView popupWebView = new WebView(getActivity());
			WebSettings settings = popupWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);

			popupWebView.setWebViewClient(new WebViewClientExt());
			popupWebView.setWebChromeClient(this);

			popupWebView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			popupWebView.requestFocus();

			// The page's pending window request is completed by passing the new WebView through
			// the transport; returning true tells WebView a window was made.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(popupWebView);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public void onCloseWindow(WebView window) {
			AppLog.log("onCloseWindow");
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			AppLog.log("onJsAlert::JsResult::" + result);
			// The alert is confirmed at once, so no dialog appears and the script carries on.
			result.confirm();

			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
		}

	}

	@Override
	public String getFragmentClassName() {
		return ArticleDetailFragment.class.getName();
	}

	/**
	 * A failed fetch hides the recommendation panel.
	 */
	@Override
	public void onOutbrainRecommendationsFailure(Exception e) {
		mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
		Log.i("debugdes", "onOutbrainRecommendationsFailure:" + e.getMessage());
	}

	@Override
	public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response) {
		
		Log.i("debugdes", "onOutbrainRecommendationsSuccess:" + response.toString());
		
		LinearLayout obList = (LinearLayout) mainView.findViewById(R.id.panel_outbrain_content);
		
		ArrayList<OBRecommendation> rec = response.getAll();
		// A null or empty result hides the panel instead of showing an empty list.
		if(rec == null || rec.isEmpty()) {
			Log.i("debugdes", "onOutbrainRecommendationsSuccess isEmpty");
			mainView.findViewById(R.id.panel_outbrain).setVisibility(View.GONE);
			return;
		}
		
		
		// Each recommendation adds a row, so a second successful response would append rows below
		// the first set.
		for(OBRecommendation obRec : rec) {
			String imageURL =  null;
			View layout = LayoutInflater.from(appEx).inflate(R.layout.row_outbrain, null);
			// The layout resource id is reused as the row's view id, and the title goes under the
			// title key as a tag.
			layout.setId(R.layout.row_outbrain);
			layout.setTag(R.id.title, obRec.getContent());
			// Tapping a row tracks the title and opens the SDK-built URL in any app that can view
			// it; no such app means nothing happens.
			layout.setOnClickListener(((View view) -> {
				String link_url = Outbrain.getUrl(obRec);
				String link_url_title = obRec.getContent();
				
				try { 
					AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWS_RELATED, "", "", link_url_title, "");
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(link_url));
					startActivity(i);
					
				} catch(ActivityNotFoundException e) { }
			}));
			
			if(obRec.getThumbnail() != null) {
				imageURL = obRec.getThumbnail().getUrl();
			}
			
			// A missing thumbnail or the literal text NULL leaves the image view empty; otherwise
			// Glide loads it.
			if(imageURL == null || imageURL.equalsIgnoreCase("NULL")) {
			} else {
				try {
					Glide.with(appEx.getApplicationContext())
							.load(imageURL)
							.into(((ImageView)layout.findViewById(R.id.coverImageView)));
				} catch(Exception e) { }
			}
						
			((TextView) layout.findViewById(R.id.text)).setText(obRec.getContent());
			((TextView) layout.findViewById(R.id.source)).setText("(" + obRec.getSourceName() + ")");
			obList.addView(layout);
		}
		mainView.findViewById(R.id.panel_outbrain).setVisibility(View.VISIBLE);

		LinearLayout OBContentLayout = (LinearLayout) mainView.findViewById(R.id.panel_outbrain_content);

		ImageView OBlogo = (ImageView)mainView.findViewById(R.id.outbrain_logo);
		// The SDK logo opens the provider's information page in an external viewer.
		OBlogo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String url = "http://www.outbrain.com/what-is/default/en-mobile";
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}

		});

		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the callback manager so the share dialog's callbacks are delivered.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

}
