/*
 * Shows one special report as swipeable pages, one per section, with a tab indicator bound to the
 * pager. The report arrives as a serialized SectionIndexObj in the launching intent, and its link
 * is used to fetch the section list from the API manager. refresh announces progress and requests
 * the feed; the receiver then rebuilds the list on EVENT_SECTIONS_LOADED and notifies the adapter
 * and the indicator. On tablets, a livestream section is taken out of the tabs and offered through
 * a live button instead. Each page selection sends at most one analytics event, gated by the
 * needTrack flag.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.TabPageIndicator;

import java.util.List;

public class SpecialReportActivity extends BaseFragmentActivity
{
	FragmentPagerAdapter adapter = null;
	ViewPager pager = null;
	
	/**
	 * The report passed in the intent. onCreate reads its title at once, and its link and enTitle
	 * are used throughout, so the intent must carry it.
	 */
	SectionIndexObj caObj = null;
	/**
	 * The adapter treats null as zero pages. The list is replaced and read under lock.
	 */
	List<SectionObj> sectionList=null;
	TabPageIndicator indicator = null;
	
	/**
	 * Shared monitor, so that swapping sectionList in the receiver and reading it in the adapter
	 * do not interleave.
	 */
	private Byte lock = new Byte((byte)0);
	/**
	 * True when the screen was opened from the menu: the back arrow is hidden and the back key
	 * uses default handling instead of finish.
	 */
	boolean isMenuRequest = false;
	ProgressBar progressBar = null;
	/**
	 * Stays empty unless a tablet's section list contains a livestream section.
	 */
	String livestreamingURL = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialreport);
		
		Intent intent =getIntent();
		isMenuRequest=intent.getBooleanExtra("DATA_MENUREQUEST", false);
		findViewById(R.id.header_back).setVisibility(isMenuRequest?View.GONE:View.VISIBLE);
		if(!isMenuRequest)
		{
			findViewById(R.id.header_back).setOnClickListener(this);
		}
		
		caObj=(SectionIndexObj)(getIntent().getSerializableExtra("DATA_SECTIONINDEX_OBJ"));
		((TextView)findViewById(R.id.header_text)).setText(caObj.title);
		
		// A null result is allowed here; onResumeEx then calls refresh because the adapter count
		// is 0.
		sectionList=appEx.getAPIManager().getSectionList(caObj.link);
		
		// Must run before the adapter is built, so that a tablet's livestream section is already
		// gone from the tab list.
		processSectionList();
		
		AppLog.log("sectionList::"+(sectionList!=null?sectionList.size():0));
		
		adapter = new MyAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				// Setting the flag first lets trackOmniture log this page; trackOmniture clears it
				// after logging.
				needTrack = true;
				trackOmniture(position);
			}
		});

		findViewById(R.id.icon_menu).setOnClickListener(this);
	}
	
	private void processSectionList()
	{
		if(sectionList == null){
			return;
		}
		AppLog.log("1::sectionList.size::"+sectionList.size());
		
		// On tablets the livestream section is shown as a button instead of a tab
		if (Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet"))
		{
			// Reset every time, because processSectionList runs again whenever the sections
			// reload.
			livestreamingURL = "";
			
			((ImageView) findViewById(R.id.btn_live)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.btn_live)).setOnClickListener(null);
			
			SectionObj sectionObj = null;
			for(int i=0; i<sectionList.size(); i++){
				sectionObj = sectionList.get(i);
				if(sectionObj.sectionType.equals("livestream")){
					((ImageView) findViewById(R.id.btn_live)).setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.btn_live)).setOnClickListener(this);
					
					livestreamingURL = sectionObj.sectionURL;
					
					// Only the first livestream section is removed, and the break ends the loop
					// right after the removal. Example: types news, livestream, photos become
					// news, photos, and the button opens the livestream URL.
					sectionList.remove(i);
					break;
				}
			}
		}
		AppLog.log("2::sectionList.size::"+sectionList.size());
	}
	
	private void trackOmniture(int position){
		AppLog.log("trackOmniture:"+position);
		try{
			// Returns early when nothing is pending or no section exists at the position, for
			// example position 0 on an empty list.
			if(!needTrack || sectionList==null || position < 0 || position >= sectionList.size())
				return;
			
			// Cleared before logging, so one selection gives at most one event; the catch sets it
			// again if anything throws.
			needTrack = false;
			SectionObj sectionObj = sectionList.get(position);
	
			// Only news, photos, videos and html send events, and html also passes the section's
			// enCategory. Livestream sends nothing.
			if (sectionObj.sectionType.equals("news")) {
				/** Omniture 频道页面, 载入 */
				AnalyticsManager.getInstance(appEx).track(
						OmniConst.OMNI_PAGE_SPECIALREPORT_NEWSLISTING,
						caObj.enTitle, "","", "");
			} else if (sectionObj.sectionType.equals("photos")) {
				/** Omniture 频道页面, 载入 */
				AnalyticsManager.getInstance(appEx).track(
						OmniConst.OMNI_PAGE_SPECIALREPORT_PHOTOSLISTING,
						caObj.enTitle, "", "", "");
			} else if (sectionObj.sectionType.equals("videos")) {
				/** Omniture 频道页面, 载入 */
				AnalyticsManager.getInstance(appEx).track(
						OmniConst.OMNI_PAGE_SPECIALREPORT_VIDEOSLISTING,
						caObj.enTitle, "", "", "");
			} else if (sectionObj.sectionType.equals("html")) {
				/** Omniture 频道页面, 载入 */
				AnalyticsManager.getInstance(appEx).track(
						OmniConst.OMNI_PAGE_SPECIALREPORT_HTML,
						caObj.enTitle, "", sectionObj.enCategory, "");
			} else if (sectionObj.sectionType.equals("livestream")) {

			}
		}
		catch(Exception e){
			needTrack = true;
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClickEvent(View view)
	{
		int id = view.getId();
		switch(id)
		{
		case R.id.header_back:
			SpecialReportActivity.this.finish();
			break;
		case R.id.icon_menu:
			startActivity(new Intent(this, MenuActivity.class));
			overridePendingTransition(0, R.anim.hold);
			break;
		case R.id.btn_live:
		{
			Intent livestreamingIntent = new Intent(this, LiveStreamingActivity.class);

			// LiveStreamingActivity receives the URL found by processSectionList and the report's
			// English title.
			livestreamingIntent.putExtra("DATA_FEEDURL", livestreamingURL);
			livestreamingIntent.putExtra("DATA_ENCATEGORY", caObj.enTitle);
			livestreamingIntent.putExtra("DATA_CONTENTTYPE", 1);

			startActivity(livestreamingIntent);
			overridePendingTransition(0, R.anim.hold);

		}
			break;
		}
	}


	@Override
	public void onResumeEx()
	{
		// Registered on resume and unregistered in onPauseEx, so these broadcasts are handled only
		// while the screen is in front.
		registerReceiver(receiver, new IntentFilter("EVENT_SECTIONS_LOADED"));
		registerReceiver(receiver, new IntentFilter("EVENT_START_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_STOP_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));
		
		// Logs the page already showing when the screen returns, if needTrack is still set.
		trackOmniture(pager.getCurrentItem());

		// Refreshes when the API manager reports the feed for this link as due, given 300000, or
		// when there are no pages yet.
		if(appEx.getAPIManager().isRequestFeed(caObj.link, 300000L))
			refresh();
		else if(adapter != null && adapter.getCount() <= 0)
			refresh();

	}

	@Override
	public void onPauseEx()
	{
		unregisterReceiver(receiver);
	}

	@Override
	public void onDestroyEx()
	{
		try
		{
			// Detaches the adapter from the pager. Any exception is ignored, and the adapter
			// reference is cleared either way.
			if(pager != null) pager.setAdapter(null);
		}
		catch(Exception e)
		{
			
		} finally {
			adapter = null;
		}
	}

	@Override
	public void refresh()
	{
		// The progress bar is started through the same broadcast the receiver handles. If the
		// request throws, a stop broadcast hides the bar again; otherwise the bar stays until a
		// loaded, stop or HTTP error event arrives.
		Intent intent = new Intent("EVENT_START_MAINPROGRESSBAR");
		appEx.sendBroadcast(intent);
		try
		{
			appEx.getAPIManager().requestSectionFeed(caObj.link, true);
		}
		catch(Exception e)
		{
			appEx.sendBroadcast(new Intent("EVENT_STOP_MAINPROGRESSBAR"));
		}
	}
	
	@Override
	public String getActivityClassName()
	{
		return SpecialReportActivity.class.getName();
	}
	
	public BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			AppLog.log("onReceive:"+intent.getAction());
			if(intent.getAction().equals("EVENT_SECTIONS_LOADED"))
			{
				stopProgressBar();
				synchronized(lock)
				{
					// Reloads and re-filters the list under lock, so getCount, getItem and
					// getPageTitle never see a half-processed list.
					sectionList = appEx.getAPIManager().getSectionList(caObj.link);
					processSectionList();
				}
				// The adapter and the indicator are notified after the swap, so the tab count and
				// titles follow the new list.
				adapter.notifyDataSetChanged();
				indicator.notifyDataSetChanged();
				
				trackOmniture(pager.getCurrentItem());
			}
			else if(intent.getAction().equals("EVENT_START_MAINPROGRESSBAR"))
			{
				startProgressBar();
			}
			else if(intent.getAction().equals("EVENT_STOP_MAINPROGRESSBAR"))
			{
				stopProgressBar();
			}
			else if(intent.getAction().equals("EVENT_HTTP_EXCEPTION"))
			{
				stopProgressBar();
			}

		}
	};
	
	@Override
	public void onBackPressed()
	{
		if (isMenuRequest)
			super.onBackPressed();
		else
			finish();
	}
	
	/**
	 * Builds one page per entry in sectionList. It picks the fragment by sectionType and passes
	 * the report and the section to it as arguments.
	 */
	class MyAdapter extends FragmentPagerAdapter
	{
		public MyAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position)
		{
			// Reads the section under lock; position must be below getCount.
			synchronized(lock)
			{
				SectionObj sectionObj = sectionList.get(position);
				if (sectionObj.sectionType.equals("html"))
				{
					HTMLFragment html = new HTMLFragment();

					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 1);
					bundle.putSerializable("DATA_OVERRIDEURLLOADING", 1);

					html.setArguments(bundle);
					return html;
				}
				else if (sectionObj.sectionType.equals("news"))
				{
					SpecialNewsListingFragment newsListing = new SpecialNewsListingFragment();

					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					newsListing.setArguments(bundle);

					return newsListing;
				}
				else if (sectionObj.sectionType.equals("photos"))
				{
					PhotoGalleryFragment photoGallery = new PhotoGalleryFragment();

					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 1);

					photoGallery.setArguments(bundle);

					return photoGallery;
				}
				else if (sectionObj.sectionType.equals("videos"))
				{
					AppLog.log("sectionObj.sectionURL::"+sectionObj.sectionURL);
					
					VideoFragment video = new VideoFragment();

					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 1);

					video.setArguments(bundle);

					return video;
				}
				else if (sectionObj.sectionType.equals("livestream"))
				{
					// Reached on non-tablet devices, or on tablets for any livestream section
					// after the first.
					LiveStreamingFragment livestreaming = new LiveStreamingFragment();

					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_FEEDURL", sectionObj.sectionURL);
					bundle.putSerializable("DATA_ENCATEGORY", caObj.enTitle);
					bundle.putSerializable("DATA_CONTENTTYPE", 1);

					livestreaming.setArguments(bundle);

					return livestreaming;
				}
			}
			
			// A sectionType not matched above gets an empty Fragment, so the page count still
			// matches the list.
			return new Fragment();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			synchronized(lock)
			{
				// The title is the category in upper case; for example, "world" shows as WORLD.
				return (sectionList != null ? sectionList.get(position).category.toUpperCase() : ""); 
			}
		}

		@Override
		public int getCount()
		{
			synchronized(lock)
			{
				return sectionList == null ? 0 : sectionList.size(); 
			}
		}
	}

	protected synchronized void startProgressBar()
	{
		// The bar is looked up on first use and cached until stopProgressBar clears it.
		if(progressBar == null)
			progressBar = (ProgressBar)findViewById(R.id.mainprogress);
		
		if(progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}
	
	protected synchronized void stopProgressBar()
	{
		if(progressBar != null)
			progressBar.setVisibility(View.INVISIBLE);
		
		// Dropping the reference makes the next startProgressBar look the bar up again.
		progressBar = null;
	}
	
}
