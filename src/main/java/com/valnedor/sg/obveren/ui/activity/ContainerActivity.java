/*
 * Hosts the app's main tabbed screen: a ViewPager of news sections with a tab indicator, a header
 * weather ticker, a podcast mini player and, on tablets, live and submit-news buttons. On phones,
 * a live streaming category with a non-empty link adds a tab at position 1. Page positions,
 * fragment ids, titles and analytics therefore shift by one from there. onPageSelected turns a
 * position into ApplicationEx.menu_id, and the resume and broadcast paths turn it back. One Timer
 * runs two tasks: a five-minute refresh of breaking news and weather from onCreate until
 * onDestroyEx, and a five-second weather panel rotation from onResumeEx until onPauseEx.
 * Broadcasts received while the screen is resumed rebuild either the weather panels or the tab
 * set.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.WeatherObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.TabPageIndicator;
import com.valnedor.sg.obveren.ui.fragments.PodcastMiniPlayerFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ContainerActivity extends BaseFragmentActivity {
	/**
	 * Tab titles in base order: main, video, news, commentary, current affairs, photo; the live
	 * tab is never in this array.
	 */
	private String[] CONTENT = null;
	ViewPager pager = null;
	TabPageIndicator indicator = null;
	FragmentPagerAdapter adapter;
	PodcastMiniPlayerFragment miniPlayer;
	/**
	 * Shared by the background refresh task and the weather rotation task; created once in
	 * onCreate and cancelled in onDestroyEx.
	 */
	private Timer myTimer=null;
	private WeatherTimerTask weatherTimerTask=null;
	private BkTimerTask bkTimerTask=null;
	LinearLayout panel_weather=null;
	WeatherObj weatherObj=null;
	/**
	 * Index of the next weather panel to show; updateWeatherUI advances it and wraps it to 0.
	 */
	int weatherIndex=0;
	/**
	 * Prebuilt weather views, two on tablets and three elsewhere, or null when there is no weather
	 * data; read and written under weatherLock.
	 */
	View[] weatherPanels=null;
	Byte weatherLock=0;
	CategoryObj liveStreamingObj=null;
	/**
	 * True only when the live streaming category has a non-empty link; on phones it adds a tab at
	 * position 1.
	 */
	boolean hasLiveTab = false;
	Byte tabLock=0;
	/**
	 * Set by trackOmniture when the phone live tab at position 1 is selected, and cleared on every
	 * other call.
	 */
	boolean isLiveTabSelected = false;
	
	/**
	 * Push notification extras; onResumeEx rereads them from the current intent.
	 */
	String url="";
	String title="";
    String msg="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		miniPlayer = (PodcastMiniPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_playback_controls);
		// A missing DATA_TAB_ID (-1) selects menu id 0, the main tab; any other value is stored as
		// the menu id for onResumeEx to turn into a page.
		int tab_id=getIntent().getIntExtra("DATA_TAB_ID", -1);
		url=getIntent().getStringExtra("DATA_PUSHURL");
		title=getIntent().getStringExtra("DATA_PUSHTITLE");
		msg=getIntent().getStringExtra("DATA_PUSHMSG");
		if (tab_id==-1) {
			ApplicationEx.menu_id=0;
		}else {
			ApplicationEx.menu_id=tab_id;
		}
		
		// The adapter looks up tablet titles and no-live titles by position, so this order must
		// match its switch cases.
		CONTENT = new String[] {
				getText(R.string.tab_main).toString(),
				getText(R.string.tab_video).toString(),
				getText(R.string.tab_news).toString(),
				getText(R.string.tab_commentary).toString(),
				getText(R.string.tab_ca).toString(),
				getText(R.string.tab_photo).toString()
		};
		
		panel_weather=(LinearLayout) findViewById(R.id.panel_weather);
		
		// Must run before the adapter is set, because getCount and getItem read hasLiveTab.
		initLiveStreaming();

		adapter = new ContainerAdapter(getSupportFragmentManager());
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// This is the inverse of the mapping in onResumeEx and the receiver, so a menu id
				// names the same tab whether or not the live tab is shown. For example, phone
				// position 3 with the live tab is news and becomes menu id 2, which is the news
				// position without it.
				int currentitem_id=position;
				// on phones the live tab sits at position 1 and maps to menu id 5
				if (hasLiveTab && Const.DEVICETYPE!=null && !Const.DEVICETYPE.equals("tablet")) {
					switch (position) {
					case 1:
						currentitem_id=5;
						break;
					case 2:
						currentitem_id=1;
						break;
					case 3:
						currentitem_id=2;
						break;
					case 4:
						currentitem_id=3;
						break;
					case 5:
						currentitem_id=4;
						break;
					default:
						currentitem_id=position;
						break;
					}
				}
				ApplicationEx.menu_id=currentitem_id;

				// Makes trackOmniture send one event for this page change.
				needTrack=true;
				trackOmniture(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		findViewById(R.id.icon_menu).setOnClickListener(this);
		// Only the tablet layout wires the submit-news button.
		if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
			findViewById(R.id.btn_submitnews).setOnClickListener(this);
		}

		updateBackgroundImage();
		try {
			myTimer = new Timer();

			bkTimerTask=new BkTimerTask();
			// Starts at once and repeats every 300000 ms (five minutes) to refresh breaking news
			// and weather.
			myTimer.scheduleAtFixedRate(bkTimerTask, 0L, 300000L);
		}catch(Exception e) {
        	AppLog.log(e.getMessage());
        }
	}
	
	/**
	 * Recomputes hasLiveTab from the API manager's live category. It is called on create, on
	 * resume and on main index load, so the live tab can appear or vanish at runtime. On tablets
	 * the live entry is a header button rather than a tab.
	 */
	private void initLiveStreaming() {
		liveStreamingObj=appEx.getAPIManager().getLiveStreamingCategoryObj();
		AppLog.log("liveStreamingObj::"+liveStreamingObj);
		if (liveStreamingObj!=null && liveStreamingObj.link!=null && !liveStreamingObj.link.equals("")) {
			if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
				ImageView btn_live=(ImageView)findViewById(R.id.btn_live);
				btn_live.setVisibility(View.VISIBLE);
				btn_live.setOnClickListener(this);
			}

			hasLiveTab=true;
		}else {
			hasLiveTab=false;
		}
	}
	
	/**
	 * Sends one page-view event for the given pager position, and only when needTrack is set. The
	 * flag is cleared first, so repeated calls send nothing. On phones with the live tab, every
	 * tab after position 0 moves up by one. The live tab itself sends no event and only sets
	 * isLiveTabSelected. Any exception from the analytics call is swallowed.
	 */
	private void trackOmniture(int position) {
		isLiveTabSelected=false;
		try {
			if (needTrack) {
				needTrack=false;
				if (hasLiveTab && !(Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet"))) {
					switch (position) {
					case 0:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_LANDINGSCREEN, "", "", "", "");
						break;
					case 1:
						isLiveTabSelected=true;
						break;
					case 2:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_VIDEOSLISTING, "", "", "", "");
						break;
					case 3:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWSTAB, "", "", "", "");
						break;
					case 4:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_COMMENTARYTAB, "", "", "", "");
						break;
					case 5:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_CATAB, "", "", "", "");
						break;
					case 6:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_PHOTOSLISTING, "", "", "", "");
						break;
					}
				}else {
					switch (position) {
					case 0:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_LANDINGSCREEN, "", "", "", "");
						break;
					case 1:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_VIDEOSLISTING, "", "", "", "");
						break;
					case 2:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWSTAB, "", "", "", "");
						break;
					case 3:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_COMMENTARYTAB, "", "", "", "");
						break;
					case 4:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_CATAB, "", "", "", "");
						break;
					case 5:
						AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_PHOTOSLISTING, "", "", "", "");
						break;
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Applies to tablets only and picks the header background by screen width. The thresholds are
	 * 1200, 1000 and 800 in both orientations, and the 600 image is used only in portrait. For
	 * example, a width of 900 gives the 800 image. A width of 700 gives the 600 image in portrait
	 * but the 800 image in landscape.
	 */
	private void updateBackgroundImage() {
		if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (ApplicationEx.screenWidth>=1200) {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_1200);
				}else if (ApplicationEx.screenWidth>=1000) {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_1000);
				}else if (ApplicationEx.screenWidth>=800) {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_800);
				}else {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_600);
				}
			}else{
				if (ApplicationEx.screenWidth>=1200) {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_1200);
				}else if (ApplicationEx.screenWidth>=1000) {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_1000);
				}else {
					findViewById(R.id.header_bgimg).setBackgroundResource(R.drawable.header_imgbg_800);
				}
			}
		}
	}

	/**
	 * Builds tab pages from the device type and hasLiveTab; every pager method that depends on
	 * hasLiveTab reads it under tabLock.
	 */
	class ContainerAdapter extends FragmentPagerAdapter {
		public ContainerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment; FragmentPagerAdapter calls this only when it has no
			// fragment cached under getItemId's id.
			synchronized (tabLock) {
				if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
					switch (position) {
					case 0: //MAIN
						return new LatestNewsTabletFragment();
					case 1: //VIDEO
						return new VideoFragment();
					case 2: //NEWS
						return new NewsCategoryTabletFragment();
					case 3: //KOMENTAR
						// The commentary tab gets its category object as a serializable argument
						// under DATA_COMMENTARYCATEGORY_OBJ.
						CategoryObj categoryObjKoment=appEx.getAPIManager().getKomentarCategoryObj();
						Fragment fKoment = new KomentarFragment();
						Bundle bKoment=new Bundle();
						bKoment.putSerializable("DATA_COMMENTARYCATEGORY_OBJ", categoryObjKoment);
						fKoment.setArguments(bKoment);
						return fKoment;
					case 4: //CA
						return new CurrentAffairTabletFragment();
					case 5: //PHOTO
						return new PhotoTabFragment();
					}

					// Positions outside the switch fall back to the main tab.
					return new LatestNewsTabletFragment();
				}else {
					if (hasLiveTab) {
						switch (position) {
						case 0: //MAIN
							return new LatestNewsFragment();
						case 1: //LIVE
							Fragment fLiveStreaming = new LiveStreamingFragment();
							Bundle bLiveStreaming=new Bundle();
							// The live tab gets the stream link under DATA_FEEDURL, the same key
							// onClickEvent uses when opening the tablet live activity.
							bLiveStreaming.putSerializable("DATA_FEEDURL", liveStreamingObj.link);
							fLiveStreaming.setArguments(bLiveStreaming);
							return fLiveStreaming;
						case 2: //VIDEO
							return new VideoFragment();
						case 3: //NEWS
							return new NewsCategoryFragment();
						case 4: //KOMENTAR
							CategoryObj categoryObjKoment=appEx.getAPIManager().getKomentarCategoryObj();
							Fragment fKoment = new KomentarFragment();
							Bundle bKoment=new Bundle();
							bKoment.putSerializable("DATA_COMMENTARYCATEGORY_OBJ", categoryObjKoment);
							fKoment.setArguments(bKoment);
							return fKoment;
						case 5: //CA
							return new CurrentAffairFragment();
						case 6: //PHOTO
							return new PhotoTabFragment();
						}

						return new LatestNewsFragment();
					}else {
						switch (position) {
						case 0: //MAIN
							return new LatestNewsFragment();
						case 1: //VIDEO
							return new VideoFragment();
						case 2: //NEWS
							return new NewsCategoryFragment();
						case 3: //KOMENTAR
							CategoryObj categoryObjKoment=appEx.getAPIManager().getKomentarCategoryObj();
							Fragment fKoment = new KomentarFragment();
							Bundle bKoment=new Bundle();
							bKoment.putSerializable("DATA_COMMENTARYCATEGORY_OBJ", categoryObjKoment);
							fKoment.setArguments(bKoment);
							return fKoment;
						case 4: //CA
							return new CurrentAffairFragment();
						case 5: //PHOTO
							return new PhotoTabFragment();
						}

						return new LatestNewsFragment();
					}
				}
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tablet and no-live titles come straight from CONTENT. With the live tab, position 1
			// gets the live title and later positions read one entry back. For example, position 6
			// gives CONTENT[5], photo.
			synchronized (tabLock) {
				if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
					return CONTENT[position % CONTENT.length].toUpperCase();
				}else if (hasLiveTab) {
					switch (position) {
					case 1:
						return getText(R.string.tab_livestreaming).toString().toUpperCase();
					case 0:
						return CONTENT[position % CONTENT.length].toUpperCase();
					}

					return CONTENT[position - 1].toUpperCase();
				}else {
					return CONTENT[position % CONTENT.length].toUpperCase();
				}
			}

		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter finds an existing fragment by this id. On phones with the live
			// tab, the live tab at position 1 gets id CONTENT.length, above every other id, and
			// positions from 2 on drop by one. For example, video at position 2 gets id 1, the
			// same id it has without the live tab.
			synchronized (tabLock) {
				if (Const.DEVICETYPE!=null && !Const.DEVICETYPE.equals("tablet")) {
					if (hasLiveTab) {
						if (position==1) {
							return CONTENT.length;
						}else if (position==0) {
							return 0;
						}
						return position-1;
					}
				}
				return position;
			}
		}


		/**
		 * Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so
		 * adding or removing the live tab repositions them all.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}


		/**
		 * Six pages on tablets and on phones without live, seven on phones with it.
		 */
		@Override
		public int getCount() {
			synchronized (tabLock) {
				if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
					return CONTENT.length;
				}else {
					if (hasLiveTab) {
						return CONTENT.length+1;
					}
					return CONTENT.length;
				}
			}
		}
	}

	/**
	 * Handles the header buttons. Menu opens MenuActivity, live opens LiveStreamingActivity with
	 * the stream link, and submit news opens the choice dialog. The first two use no enter
	 * animation and R.anim.hold as the exit.
	 */
	@Override
	public void onClickEvent(View v) {
		AppLog.log("onClickEvent:" + v.getId());
		switch (v.getId()) {
		case R.id.icon_menu:
			Intent mIntent = new Intent(this, MenuActivity.class);
			startActivity(mIntent);
			overridePendingTransition(0, R.anim.hold);
			break;
		case R.id.btn_live:
			Intent iLive = new Intent(this, LiveStreamingActivity.class);
			iLive.putExtra("DATA_FEEDURL", liveStreamingObj.link);
			startActivity(iLive);
			overridePendingTransition(0, R.anim.hold);
			break;
		case R.id.btn_submitnews:
			setupSubmitNewsDialog();
			break;
		}
	}
	
	/**
	 * Registered in onResumeEx and unregistered in onPauseEx, so broadcasts only act while the
	 * screen is resumed.
	 */
	public BroadcastReceiver receiver=new BroadcastReceiver(){
	@Override
	public void onReceive(Context context, Intent intent) {
	AppLog.log("ContainerActivity:onReceive:"+intent.getAction());
	// New weather data only rebuilds the panels; the rotation task shows them on its next tick.
	if (intent.getAction().equals("EVENT_WEATHER")) {
		initWeatherPanels();
	}else if (intent.getAction().equals("EVENT_MAININDEX_LOADED")) {
		initLiveStreaming();

		if (adapter!=null) adapter.notifyDataSetChanged();
		if (indicator!=null) indicator.notifyDataSetChanged();

		// Turns the stored menu id back into a page position, as onResumeEx does. For example, on
		// a phone with the live tab, menu id 5 selects position 1, the live tab, and menu id 1
		// (video) moves to position 2.
		int currentitem_id=ApplicationEx.menu_id;
		if (hasLiveTab && Const.DEVICETYPE!=null && !Const.DEVICETYPE.equals("tablet")) {
			switch (ApplicationEx.menu_id) {
			case 1:
				currentitem_id=2;
				break;
			case 2:
				currentitem_id=3;
				break;
			case 3:
				currentitem_id=4;
				break;
			case 4:
				currentitem_id=5;
				break;
			case 5:
				currentitem_id=1;
				break;
			}
		}
		AppLog.log("currentitem_id::"+currentitem_id);
		indicator.setCurrentItem(currentitem_id);
	}
	}
	};

	/**
	 * Runs on the timer thread every five minutes and posts its work to the UI thread. It requests
	 * breaking news when that category exists, and always requests the weather feed.
	 */
	class BkTimerTask extends TimerTask{
        @Override
        public void run() {
        	try {
        		runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AppLog.log("BkTimerTask::run");
						
						CategoryObj categoryObj=appEx.getAPIManager().getBreakingNewsCategoryObj();
						if (categoryObj!=null) {
							appEx.getAPIManager().requestBreakingNews(categoryObj.link, true);
						}
						appEx.getAPIManager().requestWeatherFeed(true);
					}
				});
			} catch (Exception e) {
			}
        }
    }
	
	/**
	 * Rebuilds the weather views under weatherLock, from the API manager's weather object, so
	 * updateWeatherUI never sees a half-built array. A null weather object clears the panels. An
	 * exception while filling them is printed, and whatever part of the new array was built stays
	 * in place.
	 */
	private void initWeatherPanels() {
		synchronized(weatherLock){
			weatherObj=appEx.getAPIManager().getWeatherObj();
			AppLog.log("weatherObj::weatherObj::"+weatherObj);

			if (weatherObj!=null) {
				AppLog.log("Const.DEVICETYPE::"+Const.DEVICETYPE);
				AppLog.log("Const.VIEWPORT::"+Const.VIEWPORT);

				try {
					if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
						weatherPanels=new View[2];
						weatherPanels[0]=View.inflate(this, R.layout.panel_weather1, null);
						ImageView img=(ImageView)weatherPanels[0].findViewById(R.id.icon_weather);
						String thumbnailUrl=weatherObj.thumbnail_lo;
						// Turns the thumbnail name into a drawable key: it takes the text after
						// the last slash and drops the last four characters. For example, a
						// thumbnail ending in a/b/rain.png gives icon_rain.
						String iconKey="icon_"+thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/")+1, thumbnailUrl.length()-4);
						// getIdentifier returns 0 when no such drawable exists; the image then
						// comes from the image cache, or is loaded into the view.
						int iconId=getResources().getIdentifier(iconKey, "drawable", appEx.getPackageName());
						if (iconId!=0) {
							img.setImageResource(iconId);
						}else {
							Bitmap bitmap=appEx.getImageCache().getGenericImage(weatherObj.thumbnail_lo);
							if (bitmap==null) {
								appEx.getImageCache().loadImage(weatherObj.thumbnail_lo, img);
							}else {
								img.setImageBitmap(bitmap);
							}
						}
						((TextView)weatherPanels[0].findViewById(R.id.text1)).setText(weatherObj.min+getText(R.string.txt_degree)+" - "+weatherObj.max+getText(R.string.txt_degree));

						weatherPanels[1]=View.inflate(this, R.layout.panel_weather2, null);
						// A VIEWPORT of 600 puts each PSI value on its own line; other viewports
						// join both values in text2.
						if (Const.VIEWPORT.equals("600")) {
							((TextView)weatherPanels[1].findViewById(R.id.text1)).setText(weatherObj.time);
							((TextView)weatherPanels[1].findViewById(R.id.text2)).setText(getText(R.string.weather_24hrpsi)+weatherObj.psi_24hr);
							((TextView)weatherPanels[1].findViewById(R.id.text3)).setText(getText(R.string.weather_3hrpsi)+weatherObj.psi_3hr);
						}else {
							((TextView)weatherPanels[1].findViewById(R.id.text1)).setText(weatherObj.time);
							((TextView)weatherPanels[1].findViewById(R.id.text2)).setText(getText(R.string.weather_24hrpsi)+weatherObj.psi_24hr+", "+getText(R.string.weather_3hrpsi)+weatherObj.psi_3hr);
						}
					}else{
						// Phones use three panels: the icon with min and max, then 3-hour PSI,
						// then 24-hour PSI.
						weatherPanels=new View[3];
						weatherPanels[0]=View.inflate(this, R.layout.panel_weather1, null);
						ImageView img=(ImageView)weatherPanels[0].findViewById(R.id.icon_weather);
						String thumbnailUrl=weatherObj.thumbnail_lo;
						String iconKey="icon_"+thumbnailUrl.substring(thumbnailUrl.lastIndexOf("/")+1, thumbnailUrl.length()-4);
						int iconId=getResources().getIdentifier(iconKey, "drawable", appEx.getPackageName());
						if (iconId!=0) {
							img.setImageResource(iconId);
						}else {
							Bitmap bitmap=appEx.getImageCache().getGenericImage(weatherObj.thumbnail_lo);
							if (bitmap==null) {
								appEx.getImageCache().loadImage(weatherObj.thumbnail_lo, img);
							}else {
								img.setImageBitmap(bitmap);
							}
						}
						((TextView)weatherPanels[0].findViewById(R.id.text1)).setText(weatherObj.min+getText(R.string.txt_degree));
						((TextView)weatherPanels[0].findViewById(R.id.text2)).setText(weatherObj.max+getText(R.string.txt_degree));

						weatherPanels[1]=View.inflate(this, R.layout.panel_weather2, null);
						((TextView)weatherPanels[1].findViewById(R.id.text1)).setText(weatherObj.time);
						((TextView)weatherPanels[1].findViewById(R.id.text2)).setText(getText(R.string.weather_3hrpsi));
						((TextView)weatherPanels[1].findViewById(R.id.text3)).setText(weatherObj.psi_3hr);

						weatherPanels[2]=View.inflate(this, R.layout.panel_weather2, null);
						((TextView)weatherPanels[2].findViewById(R.id.text1)).setText(weatherObj.time);
						((TextView)weatherPanels[2].findViewById(R.id.text2)).setText(getText(R.string.weather_24hrpsi));
						((TextView)weatherPanels[2].findViewById(R.id.text3)).setText(weatherObj.psi_24hr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				weatherPanels=null;
			}
		}

	}

	/**
	 * Shows one weather panel per call and advances weatherIndex. With three panels the ticks show
	 * 0, 1, 2, 0 and so on; with none, the container is emptied.
	 */
	private void updateWeatherUI() {
		try {

			synchronized(weatherLock){
				if (panel_weather==null) return;

				if (weatherPanels!=null && weatherPanels.length>0) {
					panel_weather.removeAllViews();

					// Resets an index left past the end when the array was rebuilt shorter.
					if (weatherIndex>=weatherPanels.length) weatherIndex=0;
					panel_weather.addView(weatherPanels[weatherIndex]);

					weatherIndex++;
					if (weatherIndex>=weatherPanels.length) weatherIndex=0;

				}else {
					panel_weather.removeAllViews();
				}
			}
			panel_weather.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts updateWeatherUI to the UI thread on each tick of the five-second rotation scheduled in
	 * onResumeEx.
	 */
	class WeatherTimerTask extends TimerTask{
        @Override
        public void run() {
        	try {
        		runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateWeatherUI();
					}
				});
			} catch (Exception e) {
			}
        }
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets onResumeEx read push extras from the newest launch.
		setIntent(intent);
	}

	/**
	 * Runs on every resume, in order: shows a pending push message, registers the receivers, may
	 * refresh the main index, recomputes the live tab and rebuilds the pager. It then reselects
	 * the tab for menu_id, tracks it, redraws the weather and starts the rotation.
	 */
	@Override
	public void onResumeEx() {
		url=getIntent().getStringExtra("DATA_PUSHURL");
		title=getIntent().getStringExtra("DATA_PUSHTITLE");
		msg=getIntent().getStringExtra("DATA_PUSHMSG");
		
		if (miniPlayer!=null) miniPlayer.updateStatus();
		// A push message shows once in a dialog; blanking the extras afterwards keeps the next
		// resume from showing it again.
		if (msg!=null && !msg.equals("")) {

			AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
			dialogBuilder.setTitle(title)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setMessage(msg);
			dialogBuilder.show();
			getIntent().putExtra("DATA_PUSHURL","");
			getIntent().putExtra("DATA_PUSHMSG","");
			getIntent().putExtra("DATA_PUSHTITLE","");
		}

	    registerReceiver(receiver, new IntentFilter("EVENT_WEATHER"));
	    registerReceiver(receiver, new IntentFilter("EVENT_MAININDEX_LOADED"));


	    // The main index feed is requested only when the API manager's isRequestFeed check, given
	    // 300000 ms, allows it.
	    boolean requestFlag=appEx.getAPIManager().isRequestFeed(Const.API_MAIN_INDEX, 300000L);
	    if (requestFlag) {
	    	appEx.getAPIManager().requestMainIndexFeed(true);
		}
	    
	    initLiveStreaming();
	    
	    if (adapter!=null) adapter.notifyDataSetChanged();
		if (indicator!=null) indicator.notifyDataSetChanged();

		int currentitem_id=ApplicationEx.menu_id;
		if (hasLiveTab && Const.DEVICETYPE!=null && !Const.DEVICETYPE.equals("tablet")) {
			switch (ApplicationEx.menu_id) {
			case 1:
				currentitem_id=2;
				break;
			case 2:
				currentitem_id=3;
				break;
			case 3:
				currentitem_id=4;
				break;
			case 4:
				currentitem_id=5;
				break;
			case 5:
				currentitem_id=1;
				break;
			}
		}
		AppLog.log("currentitem_id::"+currentitem_id);
		indicator.setCurrentItem(currentitem_id);
	    // Tracks the page the indicator just selected, if needTrack is set.
	    trackOmniture(pager.getCurrentItem());
	    initWeatherPanels();
	    updateWeatherUI();
	    List<CategoryObj> list=appEx.getAPIManager().getNewsCategoryList();
	    
	    // An empty or missing news category list opens SplashActivity instead of starting the
	    // weather rotation.
	    if (list!=null && list.size()>0) {
		    try {
				weatherTimerTask=new WeatherTimerTask();
				// The first tick comes after 5 s and then every 5 s, until onPauseEx cancels this
				// task; the timer itself stays alive.
				myTimer.scheduleAtFixedRate(weatherTimerTask, 5000L, 5000L);
			}catch(Exception e) {
	        	AppLog.log(e.getMessage());
	        }
	    }else {
	    	startActivity(new Intent(this, SplashActivity.class));
		}
	}

	@Override
	public void onDestroyEx() {
		try {
			// Cancelling the Timer stops both tasks and ends its thread; a cancelled Timer cannot
			// take new tasks.
			myTimer.cancel();
			myTimer=null;

			bkTimerTask.cancel();
			bkTimerTask=null;
		}catch(Exception e) {
        	AppLog.log(e.getMessage());
        }
	}

	@Override
	public void onPauseEx() {
		// Pairs with the registration in onResumeEx. The weather rotation task is cancelled, but
		// the five-minute refresh keeps running on the shared timer.
		unregisterReceiver(receiver);
		try {
			weatherTimerTask.cancel();
			weatherTimerTask=null;
		}catch(Exception e) {
        	AppLog.log(e.getMessage());
        }
	}

	@Override
	public String getActivityClassName() {
		return ContainerActivity.class.getName();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// An orientation change picks the header image for the new orientation.
		updateBackgroundImage();
	}
	
	/**
	 * Offers two ways to submit news. The first item sends an email with no attachment at once.
	 * The second opens a picker for one image or video under request code 2, and onActivityResult
	 * passes the result to submitNews.
	 */
	public void setupSubmitNewsDialog(){
		String[] options = new String[]{getText(R.string.submitnews_option1).toString(),getText(R.string.submitnews_option2).toString()};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.submitnews_title);
		builder.setAdapter(new ArrayAdapter<String>(this, R.layout.dialog_text, R.id.text, options), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int i) {
			//which is the item that selected.
			if (i==0) {
				submitNews(null);
			}else {
				Intent intent = new Intent();
	            intent.setType("*/*");
	            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
	            intent.setAction(Intent.ACTION_GET_CONTENT);
	            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	            startActivityForResult(Intent.createChooser(intent,getText(R.string.txt_selectphotoorvideo).toString()), 2);
			}
		}
		});
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2 is the request code of the photo or video pick in setupSubmitNewsDialog.
		if (resultCode==RESULT_OK && requestCode==2) {
			submitNews(data.getData());
		}
	}
	
	/**
	 * Builds an email to the submit-news address with a fixed subject and body, attaches the
	 * picked uri when there is one, and shows a chooser. If no app can handle it, the failure is
	 * only logged.
	 */
	private void submitNews(Uri file){
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.submitnews_email_to)});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.submitnews_email_subject));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.submitnews_email_message));
		// The picked content uri goes on as it is, with the read grant the picker gave.
		if (file!=null){
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, file);
		}
		try {
			startActivity(Intent.createChooser(emailIntent,getString(R.string.email_title)));
		} catch(ActivityNotFoundException ex) {
			AppLog.log("android.content.ActivityNotFoundException :: " + ex.getMessage());
		}
	}

}
