/*
 * Shows a swipeable pager of articles opened from an intent, starting at the tapped article inside
 * its feed's cached list, and handles the bookmark, share, font-size, menu and back buttons.
 * onCreate builds the shared list, hands it to the inner adapter and picks the start page. Each
 * page selection and each resume reports the page to AnalyticsManager, Cxense and the CrowdControl
 * client, each guarded by its own flag so one selection sends at most one event per tracker. A
 * receiver registered in onResumeEx and unregistered in onPauseEx swaps in a reloaded feed while
 * keeping the current article, syncs the bookmark icon and toggles the progress bar. The tracking
 * methods read list by pager position, so list and the adapter's data set must be replaced
 * together.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.model.CustomParameter;
import com.cxense.cxensesdk.model.ExternalUserId;
import com.cxense.cxensesdk.model.PageViewEvent;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.datastorage.Storage;
import com.galritra.android.CrowdControl;
import com.obveren.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class ArticleDetailActivity extends BaseFragmentActivity {
	ViewPager mViewPager;
	ProgressBar progressBar = null;
	MyPagerAdapter artPagerAdapter;
	
	/**
	 * Articles behind the pager; trackOmniture, performCXSense and callGalritraCrowdControl index
	 * it with the pager position, so whenever it is replaced the same list is passed to
	 * setDataSet.
	 */
	List<ArticleObj> list = null;
	
	/**
	 * Article from the intent; onCreate sets it to null once it is found in the feed list.
	 */
	private ArticleObj articleObj = null;
	
	private PopupWindow mPopupWindow = null;
	private ImageView icon_fontize = null;
	private ImageView icon_bookmark = null;
	
	/**
	 * Null or empty means single-article mode; otherwise it selects the cached list, matches
	 * EVENT_NEWS_LOADED broadcasts and is what refresh re-requests.
	 */
	private String feedurl = null;
	
	String enCategory = "";
	String category = "";
	/**
	 * Values 3 and 1 pick the page name in trackOmniture; the value is also passed to each page
	 * fragment.
	 */
	int contenttype = 0;

	int retry = 0;
	/**
	 * One-shot flags: each is cleared when its tracker sends and set again on page change, on
	 * pause, or when the tracker fails.
	 */
	private boolean needCxenseTrack = true;
    private boolean needGalritraTrack = true;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		
		// Galritra client id
		if (Storage.isSDKEnabled(this, Storage.GALRITRA))
			SplashActivity.CCHTTPS = new CrowdControl(this, 0, CrowdControl.Protocol.HTTPS);
		
		//get intent data
		articleObj = (ArticleObj) getIntent().getSerializableExtra("DATA_ARTICLE_OBJ");
		contenttype = getIntent().getIntExtra("DATA_CONTENTTYPE",0);
		
		enCategory = getIntent().getStringExtra("DATA_ENCATEGORY");
		// Empty or missing category extras fall back to the values carried by the article itself.
		if (enCategory == null || enCategory.equals("")) {
			enCategory = articleObj.enCategory;
		}
		category = getIntent().getStringExtra("DATA_CATEGORY");
		if (category == null || category.equals("")) {
			category = articleObj.category;
		}
		
		AppLog.log("title::"+articleObj.title);
		
		//top bar
		icon_fontize = (ImageView) findViewById(R.id.icon_fontsize);
		icon_fontize.setOnClickListener(this);
		findViewById(R.id.icon_share).setOnClickListener(this);
		icon_bookmark = (ImageView) findViewById(R.id.icon_bookmark);
		icon_bookmark.setOnClickListener(this);
		boolean isBookmark = appEx.getAPIManager().isBookmarked(articleObj.guid);
		icon_bookmark.setImageResource(isBookmark?R.drawable.icon_bookmark_s:R.drawable.icon_bookmark);
		
		feedurl = getIntent().getStringExtra("DATA_FEEDURL");
		// With a feed URL the cached feed list is reused so the user can swipe through neighbours;
		// if nothing is cached, the list holds just the opened article.
		if (feedurl != null && !feedurl.equals("")) {
			list = appEx.getAPIManager().getArticleList(feedurl);
			if (list == null) {
				list = new LinkedList<ArticleObj>();
				list.add(articleObj);
			}
		}
		else {
			list = new LinkedList<ArticleObj>();
			list.add(articleObj);
		}
		
		// view pager
		artPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), null);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(artPagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
			}
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			// All three flags are re-armed before the trackers run, so each newly selected page is
			// reported once to every tracker, and the bookmark icon then follows the new page.
			public void onPageSelected(int position) {
				needTrack = true;
				trackOmniture(position);
				needCxenseTrack = true;
				performCXSense(position);
				needGalritraTrack = true;
				callGalritraCrowdControl(position);
				try {
					ArticleObj art = list.get(position);
					boolean isBookmark = appEx.getAPIManager().isBookmarked(art.guid);
					icon_bookmark.setImageResource(isBookmark?R.drawable.icon_bookmark_s:R.drawable.icon_bookmark);
				}catch(Exception e) {}
			}
		});
		
		AppLog.log("guid:"+articleObj.guid);
		// A one-item list opens on page 0 and reports it to all three trackers.
		if (list != null && list.size() == 1) {
			artPagerAdapter.setDataSet(list);
			mViewPager.setCurrentItem(0);
			trackOmniture(0);
			performCXSense(0);
			callGalritraCrowdControl(0);
		}
		else {
			//jump to the page
			int position = -1;
			// Finds the opened article by guid; for example, in a ten-item feed whose match is at
			// index 4, the pager opens on page 4 and reports index 4.
			for (int i=0; i<list.size(); i++) {
				if (list.get(i).guid.equals(articleObj.guid)) {
					position = i;
					articleObj = null;
					break;
				}
			}
			AppLog.log("position:"+position);
			// When the article is not in the feed, the list is emptied and refilled with only the
			// opened article, so the pager shows a single page.
			if (position == -1) {
				list.clear();
				list.add(articleObj);
				artPagerAdapter.setDataSet(list);
				mViewPager.setCurrentItem(0);
				trackOmniture(0);
			}else {
				artPagerAdapter.setDataSet(list);
				mViewPager.setCurrentItem(position);
				trackOmniture(position);
			}
		}
		
		//header buttons
		findViewById(R.id.header_back).setOnClickListener(this);
		findViewById(R.id.icon_menu).setOnClickListener(this);		
	}
	
	/**
	 * Reports one page to AnalyticsManager: contenttype 3 or type "current affair" uses the
	 * current-affairs name, else contenttype 1 or "special report" uses the special-report name,
	 * else the plain news-detail name. The flag is cleared before sending and set again on any
	 * exception so a later call retries; an out-of-range position does nothing and leaves the flag
	 * armed.
	 */
	private void trackOmniture(int pos) {
		AppLog.log("trackOmniture:"+pos+":"+needTrack+":"+list.size());
		try {
			if (needTrack && pos >=0 && pos < list.size()) {
				needTrack = false;
				
				ArticleObj article = list.get(pos);
				article.formatDate();
			
				if (contenttype == 3 || article.type.equals("current affair")) 
					AnalyticsManager.getInstance(appEx).track_article(OmniConst.OMNI_PAGE_CA_DETAIL, enCategory,article.guid,article.title,"",article.pubDate);
				else if (contenttype == 1 || article.type.equals("special report")) 
					AnalyticsManager.getInstance(appEx).track_article(OmniConst.OMNI_PAGE_SPECIALREPORT_NEWSDETAIL, enCategory,article.guid,article.title,"",article.pubDate);
				else 
					AnalyticsManager.getInstance(appEx).track_article(OmniConst.OMNI_PAGE_NEWSDETAIL, enCategory,article.guid,article.title,"",article.pubDate);
			}
		}catch(Exception e) {
			e.printStackTrace();
			needTrack = true;
		}		
	}
	
	public void showFontSizeDialog() {
		LayoutInflater layoutInflater = LayoutInflater.from(appEx);
		final View popupView = layoutInflater.inflate(R.layout.dialog_fontsize, null);
		
		SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seekbar);
		
		// Stored size ids 0 to 4 map to seek positions 0, 25, 50, 75 and 100.
		int fontsizeid = appEx.getAPIManager().getFontSizeId();
		switch(fontsizeid) {
		case 0:
			seekBar.setProgress(0);
			break;
		case 1:
			seekBar.setProgress(25);
			break;
		case 2:
			seekBar.setProgress(50);
			break;
		case 3:
			seekBar.setProgress(75);
			break;
		case 4:
			seekBar.setProgress(100);
			break;
		}
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the bar snaps to the nearest of five stops, with boundaries at 13,
				// 38, 63 and 88; for example, releasing at 40 snaps to 50 and stores id 2.
				if (seekBar.getProgress() < 13) {
					seekBar.setProgress(0);
					appEx.getAPIManager().setFontSizeId(0);
				}
				else if (seekBar.getProgress() >= 13 && seekBar.getProgress() < 38) {
					seekBar.setProgress(25);
					appEx.getAPIManager().setFontSizeId(1);
				}
				else if (seekBar.getProgress() >= 38 && seekBar.getProgress() < 63) {
					seekBar.setProgress(50);
					appEx.getAPIManager().setFontSizeId(2);
				}
				else if (seekBar.getProgress() >= 63 && seekBar.getProgress() < 88) {
					seekBar.setProgress(75);
					appEx.getAPIManager().setFontSizeId(3);
				}
				else {
					seekBar.setProgress(100);
					appEx.getAPIManager().setFontSizeId(4);
				}
				
				// Broadcast after saving the new id so listeners that read the font size see the
				// new value; the popup then closes.
				appEx.sendBroadcast(new Intent("EVENT_FONTSIZECHANGED"));
				
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
		
		mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAsDropDown(icon_fontize, 0, 0);
		
		// The icon is shown highlighted while the popup is open and restored when it is dismissed,
		// whether by the seek bar, an outside touch or onPauseEx.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			public void onDismiss() {
				icon_fontize.setImageResource(R.drawable.icon_fontsize);
			}
		});
		
		icon_fontize.setImageResource(R.drawable.icon_fontsize_s);
	}
	
	public void onBackPressed() {
		finish();
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {		
		public void onReceive(Context context, Intent intent) {
			// Only updates the icon when the changed guid is the article now on screen.
			if (intent.getAction().equals("EVENT_ARTICLE_STATUSCHANGED")) {
				String guid = intent.getStringExtra("DATA_GUID");
				//refresh current bookmark image
				try {
					ArticleObj article = (ArticleObj) artPagerAdapter.getObject(mViewPager.getCurrentItem());
					if (article != null) {
						if (guid.equals(article.guid)) {
							boolean isBookmark = appEx.getAPIManager().isBookmarked(article.guid);
							icon_bookmark.setImageResource(isBookmark?R.drawable.icon_bookmark_s:R.drawable.icon_bookmark);
						}
					}
				}catch(Exception e) {}
			}
			else if (intent.getAction().equals("EVENT_NEWS_LOADED")) {
				stopProgressBar();
				
				// For this feed, the article on screen is remembered, the list is reloaded from
				// the cache, and the pager jumps without animation to that article's new index;
				// for example, if it was at index 2 and two items were added at the top, the pager
				// moves to 4. Broadcasts for other feeds only stop the progress bar.
				try {
					String feedurl = intent.getStringExtra("DATA_FEEDURL");
					if (feedurl != null && feedurl.equals(ArticleDetailActivity.this.feedurl)) {
						ArticleObj currObj = null;
						int pos = mViewPager.getCurrentItem();
						if (pos < list.size())
							currObj = list.get(pos);
						
						list = appEx.getAPIManager().getArticleList(ArticleDetailActivity.this.feedurl);
						artPagerAdapter.setDataSet(list);
						
						if (currObj != null && list != null) {
							for (int i=0; i<list.size(); i++) {
								if (list.get(i).guid.equals(currObj.guid)) {
									mViewPager.setCurrentItem(i, false);
									break;
								}
							}
						}
					}
				}catch(Exception e) {}
			}
			else if(intent.getAction().equals("EVENT_START_MAINPROGRESSBAR")) {
				startProgressBar();
			}
			else if(intent.getAction().equals("EVENT_STOP_MAINPROGRESSBAR")) {
				stopProgressBar();
			}
			else if(intent.getAction().equals("EVENT_HTTP_EXCEPTION")) {
				stopProgressBar();
			}
		}
	};
	
	public void onResumeEx() {
		// One receiver is registered for five actions; the single unregisterReceiver call in
		// onPauseEx removes all of them.
		registerReceiver(receiver, new IntentFilter("EVENT_NEWS_LOADED"));
		registerReceiver(receiver, new IntentFilter("EVENT_ARTICLE_STATUSCHANGED"));
		registerReceiver(receiver, new IntentFilter("EVENT_START_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_STOP_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));

		// Re-reports the current page; each tracker only sends if its flag is armed, and onPauseEx
		// re-arms only the Cxense and Galritra flags.
		if (mViewPager != null) {
			trackOmniture(mViewPager.getCurrentItem());
			performCXSense(mViewPager.getCurrentItem());
			callGalritraCrowdControl(mViewPager.getCurrentItem());
		}
		
		//refresh
		if (feedurl != null && !feedurl.equals("") && appEx.getAPIManager().isRequestFeed(feedurl, 300000L)) {
			refresh();
		}
		
		try {
			ArticleObj article = (ArticleObj) artPagerAdapter.getObject(mViewPager.getCurrentItem());
			if (article != null) {
				boolean isBookmark = appEx.getAPIManager().isBookmarked(article.guid);
				icon_bookmark.setImageResource(isBookmark?R.drawable.icon_bookmark_s:R.drawable.icon_bookmark);
			}
		}catch(Exception e) {}
		
		//update MostPopularNewsUnit
		CategoryObj catObj = appEx.getAPIManager().getMostPopularNewsCategoryObj();
		if (catObj != null && appEx.getAPIManager().isRequestFeed(catObj.link, 1800000L)) {
			appEx.getAPIManager().requestArticleFeed(catObj.link, true);
		}
	}

	public void onPauseEx() {
		// The popup is dismissed and cleared so the seek bar listener finds no stale window after
		// the pause.
		if (mPopupWindow != null)
			mPopupWindow.dismiss();
		mPopupWindow = null;
		
		// Pausing re-arms Cxense and Galritra tracking, so returning to this screen counts the
		// current page again in onResumeEx.
		needCxenseTrack = true;	
		needGalritraTrack = true;	

		unregisterReceiver(receiver);
	}

	public void onDestroyEx() {
		// Detaching the adapter lets the pager drop its page fragments; the finally block clears
		// both references even if that call throws.
		try {
			if (mViewPager != null)
				mViewPager.setAdapter(null);
		}catch(Exception e) {}
		finally {
			artPagerAdapter = null;
			mViewPager = null;
		}
	}
	
	/**
	 * Does nothing without a feed URL. The start broadcast reaches this activity's own receiver,
	 * and a later EVENT_NEWS_LOADED or EVENT_HTTP_EXCEPTION hides the bar again.
	 */
	public void refresh() {
		if (feedurl == null || feedurl.equals(""))
			return;
		
		Intent intent = new Intent("EVENT_START_MAINPROGRESSBAR");
		appEx.sendBroadcast(intent);
		
		try {
			appEx.getAPIManager().requestArticleFeed(feedurl, true);
		}catch(Exception e) {}
	}
	
    /**
     * Pager adapter whose article list is read and replaced under one lock; getObject and getCount
     * treat a missing list as empty.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
    	private List<ArticleObj> mapArt;
    	
    	private Byte lock = new Byte((byte) 0);
    	
    	public MyPagerAdapter(FragmentManager fm,List<ArticleObj> list) {
    		super(fm);
    		mapArt = list;
    	}
    	
    	public Object getObject(int pos) {
    		synchronized(lock) {
    			if (mapArt == null)
    				return null;
    			else 
    				return mapArt.get(pos);
    		}
    	}
    	
    	public void setDataSet(List<ArticleObj> map) {
    		synchronized(lock) {
    			mapArt = map;
    			notifyDataSetChanged();
    		}
    	}
    	
        /**
         * Builds a fresh fragment for each page, the tablet fragment only when Const.DEVICETYPE is
         * "tablet". Before the article is passed in its arguments, its category is overwritten
         * with the activity's category; DATA_TOTALNO comes from the activity's list size.
         */
        @Override
        public Fragment getItem(int position) {
        	AppLog.log("Fragment getItem");
        	Fragment f;
        	
        	if (Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")) {
        		f = new ArticleDetailTabletFragment();
        	}
        	else {
        		f = new ArticleDetailFragment();
        	}
        	Bundle args = new Bundle();
        	
        	ArticleObj article = null;
        	synchronized(lock) {
	        	if (mapArt != null)
	        		article = mapArt.get(position);
        	}
        	article.category = category;
        	
        	args.putSerializable("DATA_ARTICLE_OBJ", article);
        	args.putSerializable("DATA_CONTENTTYPE", contenttype);
        	args.putSerializable("DATA_TOTALNO", list==null?0:list.size());
        	f.setArguments(args);
        	return f;
        }

        @Override
        public int getCount() {
        	synchronized(lock) {
	        	if (mapArt == null)
	        		return 0;
	        	else 
	        		return mapArt.size();
        	}
        }
    }

	public String getActivityClassName() {
		return ArticleDetailActivity.class.getName();
	}

	/**
	 * Routes clicks on the header and top bar buttons; share and bookmark act on the article at
	 * the pager's current position.
	 */
	public void onClickEvent(View v) {
		switch(v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.icon_menu:
			startActivity(new Intent(ArticleDetailActivity.this, MenuActivity.class));
			overridePendingTransition(0, R.anim.hold);
			break;
		case R.id.icon_share:
			try {
				ArticleObj article = (ArticleObj) artPagerAdapter.getObject(mViewPager.getCurrentItem());
				if (article != null) {
	    			shareTextUrl(article.title, article.link);
				}
			}catch(Exception e) {}
			break;
		case R.id.icon_bookmark:
		try {
			ArticleObj article = (ArticleObj) artPagerAdapter.getObject(mViewPager.getCurrentItem());
			if (article == null)
				break;


			// After toggling, the state is queried again rather than assumed, and the icon, dialog
			// or toast follow that result: a dialog with a link to all bookmarks when added, a
			// short toast when removed.
			boolean isBookmark = appEx.getAPIManager().isBookmarked(article.guid);
			if (isBookmark) {
				appEx.getAPIManager().removeFromBookmark(article.guid);
			}
			else {
				appEx.getAPIManager().addToBookmark(article);
			}
			
			isBookmark = appEx.getAPIManager().isBookmarked(article.guid);
			icon_bookmark.setImageResource(isBookmark?R.drawable.icon_bookmark_s:R.drawable.icon_bookmark);
			if (isBookmark) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getText(R.string.txt_addedtofav))
						.setCancelable(false)
						.setPositiveButton(getResources().getText(R.string.btn_viewallfav), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(ArticleDetailActivity.this, BookmarkActivity.class);
								startActivity(intent);
							}
						})
						.setNegativeButton(getResources().getText(R.string.btn_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				final AlertDialog alert = builder.create();
				alert.show();
			}
			else {
				Toast.makeText(this, R.string.txt_removefromfav, Toast.LENGTH_SHORT).show();
			}

		}catch (Exception e) {}
		break;
		case R.id.icon_fontsize:
			showFontSizeDialog();
			break;
		}
	}
	/**
	 * The bar is looked up lazily; stopProgressBar clears the reference, so each start finds the
	 * view again.
	 */
	protected synchronized void startProgressBar() {
		if (progressBar == null) {
			progressBar = (ProgressBar) findViewById(R.id.mainprogress);
		}
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	protected synchronized void stopProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
		progressBar = null;
	}
	
	/**
	 * Runs only when the Cxense SDK is enabled and the flag is armed. The UID is reloaded on every
	 * call, and an event is built only when the article has a link and the UID passes the length
	 * check, with custom parameters for device type, OS, brand and version plus the UID as an
	 * external user id.
	 */
	public void performCXSense(int pos) {
		if (Storage.isSDKEnabled(this, Storage.CXENSE)) {
			AppLog.log("taggingCxense:"+pos+":"+needCxenseTrack);
			try {
				if (needCxenseTrack && pos >=0 && pos < list.size()) {
					// Cleared before the checks, so a missing link or bad UID leaves it cleared
					// until the next page change or pause; only an IllegalArgumentException sets
					// it back.
					needCxenseTrack = false;
					
					ArticleObj article = list.get(pos);
					
					Storage.LoadUID(getApplicationContext());						
					
					if (article.link != null && Storage.UID!= null && Storage.UID.length()>0 && Storage.UID.length()<41) { //UID must be 1 to 40 characters
						PageViewEvent.Builder builder = new PageViewEvent.Builder("YOUR_CXENSE_SITE_ID");
						
						builder.setLocation(article.link);
						builder.setReferrer("http://news.example/");
						builder.setEventId("Page View");
						builder.addCustomParameters(new CustomParameter("mdc-mobile", "true"));
						builder.addCustomParameters(new CustomParameter("mdc-device_os", "android"));
						builder.addCustomParameters(new CustomParameter("mdc-device_type",
								Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")?"mobileandroidtablet":"mobileandroidphone"));
						builder.addCustomParameters(new CustomParameter("mdc-device_brand", Build.MANUFACTURER));
						builder.addCustomParameters(new CustomParameter("mdc-device_osv", Build.VERSION.RELEASE));
						builder.addExternalUserIds(new ExternalUserId("mdc", Storage.UID));
						CxenseSdk.getInstance().pushEvents(builder.build());
					}
				}
			} catch (IllegalArgumentException e) {
				needCxenseTrack = true;
				Log.i("CxenseException",e.getMessage());
			}
		}
	}
	
	/**
	 * Adds four "seg" entries (channel, device type, OS with version, brand) to the shared client,
	 * then a background thread polls getId every 500 ms until it is non-null and calls bcp. Any
	 * exception before the thread starts sets the flag again so the next call retries.
	 */
	public void callGalritraCrowdControl(int pos) {
		try {
			if (Storage.isSDKEnabled(this, Storage.GALRITRA)) {
				if (needGalritraTrack && pos >=0 && pos < list.size()) {
					needGalritraTrack = false;
					
					ArticleObj article = list.get(pos);
					Log.i("Galritra" , article.enCategory);
					SplashActivity.CCHTTPS.add("seg", "Berita:Channel:"+article.enCategory);
					SplashActivity.CCHTTPS.add("seg", "device_type = " + (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")?"mobileandroidtablet":"mobileandroidphone"));
					SplashActivity.CCHTTPS.add("seg", "device_os = android:" + Build.VERSION.RELEASE);
					SplashActivity.CCHTTPS.add("seg", "device_brand = " + Build.MANUFACTURER);
					new Thread(){
						public void run(){
							while(SplashActivity.CCHTTPS.getId() == null){
								Log.d(CrowdControl.LOG_TAG, "Waiting for id to generate...");
								try {
									Log.i("Galritra" , "retry and sleep");
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							try {
								SplashActivity.CCHTTPS.bcp();
								Log.e("Galritra Response", "Call Success");
							} catch (ClientProtocolException e) {
								Log.e("Galritra Response", "Call Fail");
							} catch (IOException e) {
								Log.e("Galritra Response", "Call Fail");
							}
						}
					}.start();  //wait for the Galritra id and send on a background thread
				}
			}
		} catch (Exception e) {
			needGalritraTrack = true;
			Log.i("GalritraException",e.getMessage());
		}
	}
}
