/*
 * Shows a programme's sections as tabs in a ViewPager. The SectionIndexObj from the intent gives
 * the feed link, and MyAdapter builds one fragment per section by its type. While the activity is
 * resumed, a broadcast receiver handles section-loaded, progress and HTTP-error events. When
 * sections load, it re-reads the list under lock, reprocesses it and refreshes the pager and
 * indicator. onResumeEx requests a new feed when the API manager says one is due or the pager has
 * no pages. Analytics are reported per section type on page change and on resume.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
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

public class CAProgrammeActivity extends BaseFragmentActivity {
	FragmentStatePagerAdapter adapter = null;
	ViewPager pager = null;
	SectionIndexObj caObj = null;
	List<SectionObj> sectionList = null;
	TabPageIndicator indicator = null;
	/**
	 * Monitor held for each read or replacement of sectionList, shared by the receiver and
	 * MyAdapter.
	 */
	private Byte lock = 0 ;
	boolean isMenuRequest = false;
	ProgressBar progressBar = null;
	
	/**
	 * Target of the tablet header live button; it stays empty unless processSectionList finds a
	 * livestream section.
	 */
	String livestreamingURL = "";
	
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLog.log("onReceive:"+intent.getAction());
			if(intent.getAction().equals("EVENT_SECTIONS_LOADED")) {
				stopProgressBar();
				synchronized (lock) {
					// The list is replaced and reprocessed under the same lock the adapter reads
					// through, so getCount and getItem never see a half-processed list.
					sectionList = appEx.getAPIManager().getSectionList(caObj.link);
					processSectionList();
				}
				// Notifying and tracking can fail, for example after onDestroyEx has nulled
				// adapter, and any exception here is swallowed.
				try {				
					adapter.notifyDataSetChanged();
					indicator.notifyDataSetChanged();
					trackOmniture(pager.getCurrentItem());
				} catch (Exception e) {
					
				}
			} else if (intent.getAction().equals("EVENT_START_MAINPROGRESSBAR")) {
				startProgressBar();
			}else if (intent.getAction().equals("EVENT_STOP_MAINPROGRESSBAR")) {
				stopProgressBar();
			}else if (intent.getAction().equals("EVENT_HTTP_EXCEPTION")) {
				stopProgressBar();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camain);
		// When opened from the menu, the back button is hidden and onBackPressed uses the default
		// behaviour instead of finish.
		isMenuRequest = getIntent().getBooleanExtra("DATA_MENUREQUEST", false);
		findViewById(R.id.header_back).setVisibility(isMenuRequest?View.GONE:View.VISIBLE);
		if (!isMenuRequest) findViewById(R.id.header_back).setOnClickListener(this);	
		caObj = (SectionIndexObj) getIntent().getSerializableExtra("DATA_SECTIONINDEX_OBJ");
		((TextView)findViewById(R.id.header_text)).setText(caObj.title);
		// The cached list may be null before the first load; processSectionList and getCount both
		// treat null as no sections.
		sectionList = appEx.getAPIManager().getSectionList(caObj.link);
		processSectionList();
		adapter = new MyAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The flag is set first because trackOmniture reports only while it is true.
				needTrack = true;
				trackOmniture(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		trackOmniture(0);
		findViewById(R.id.icon_menu).setOnClickListener(this);
	}
	
	private  void processSectionList() {
		if ( sectionList==null ) return;
		AppLog.log("1::sectionList.size::"+sectionList.size());
		if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {			
			// Reset first, so a reloaded list with no livestream section hides the button again.
			livestreamingURL = "";
			ImageView livestreamImg =  (ImageView) findViewById(R.id.btn_live);
			livestreamImg.setVisibility(View.INVISIBLE);
			livestreamImg.setOnClickListener(null);
			// On tablets the live stream is shown as a header button instead of a tab
			for (int i=0; i<sectionList.size(); i++) {
				SectionObj sectionObj = sectionList.get(i);
				if ( sectionObj.sectionType.equals("livestream") ) {
					livestreamImg.setVisibility(View.VISIBLE);
					livestreamImg.setOnClickListener(this);
					livestreamingURL = sectionObj.sectionURL;
					// Only the first livestream section is removed, and the loop stops at once so
					// no index shift follows; for example [episode, livestream, photos] becomes
					// [episode, photos] with the live button shown. On phones the section stays as
					// a tab.
					sectionList.remove(i);				
				    break;
				}
			}
		}		
		AppLog.log("2::sectionList.size::"+sectionList.size());
	}
	
	private void trackOmniture(int position){
		try {
			// The flag is cleared before reporting, so each page is reported once; a position
			// outside the list, such as 0 on an empty list, reports nothing. Livestream pages send
			// no event.
			if (needTrack && sectionList != null && position>=0 && position<sectionList.size()) {
				needTrack = false;
				SectionObj sectionObj = sectionList.get(position);
				if (sectionObj.sectionType.equals("episode")) {  
					AnalyticsManager.getInstance(appEx).track( OmniConst.OMNI_PAGE_CA_LISTING,
												caObj.enTitle, "", "", "");
				} else if (sectionObj.sectionType.equals("photos")) {
					AnalyticsManager.getInstance(appEx).track( OmniConst.OMNI_PAGE_CA_PHOTOSLISTING,
												caObj.enTitle, "", "", "");
				} else if (sectionObj.sectionType.equals("html")) {
					AnalyticsManager.getInstance(appEx).track( OmniConst.OMNI_PAGE_CA_HTML,
												caObj.enTitle, "", sectionObj.enCategory, "");
				} else if (sectionObj.sectionType.equals("livestream")) {
				}
			}
		} catch (Exception e) {
			// The flag is restored after a failure so the next call tries again.
			needTrack = true;
		}		
	}
	
	@Override
	public void onClickEvent(View v) {		
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.btn_live:
			Intent intent = new Intent(CAProgrammeActivity.this, LiveStreamingActivity.class);
			intent.putExtra("DATA_FEEDURL", livestreamingURL);
			intent.putExtra("DATA_ENCATEGORY", caObj.enTitle);			
			// Content type 3 is passed here as it is to every section fragment built by MyAdapter.
			intent.putExtra("DATA_CONTENTTYPE", 3);
			startActivity(intent);
			overridePendingTransition(0,R.anim.hold);			
			break;
		case R.id.icon_menu:
			Intent intent1 = new Intent(this, MenuActivity.class);
			intent1.putExtra("DATA_SECTIONINDEX_OBJ", caObj);
			startActivity(intent1);
			overridePendingTransition(0,R.anim.hold);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResumeEx() {
		// All four actions go to the one receiver, which tells them apart by action in onReceive.
		registerReceiver(receiver, new IntentFilter(  "EVENT_SECTIONS_LOADED" ));
		registerReceiver(receiver, new IntentFilter(  "EVENT_START_MAINPROGRESSBAR" ));
		registerReceiver(receiver, new IntentFilter(  "EVENT_STOP_MAINPROGRESSBAR" ));
		registerReceiver(receiver, new IntentFilter(  "EVENT_HTTP_EXCEPTION" ));
		trackOmniture(pager.getCurrentItem());
		// 300000 ms is five minutes. The refresh is skipped only when the feed is not due and the
		// pager already has pages; otherwise refresh runs.
		if ( !appEx.getAPIManager().isRequestFeed(caObj.link, 300000L) && adapter!=null && adapter.getCount()>0 )
			return;		
		refresh();
	}

	@Override
	public void onDestroyEx() {
		try {
			// Detaching the adapter lets the pager drop its fragments, and adapter is nulled even
			// if this throws.
			if (pager!=null) pager.setAdapter(null);
		} catch(Exception e) {
		} finally {
			adapter = null;
		}
	}
	
	@Override
	public  void onPauseEx() {
		unregisterReceiver(receiver);		
	}
	
	@Override
	public  void refresh() {
		// The progress bar starts through a broadcast handled by this activity's receiver; if the
		// request throws synchronously, a stop broadcast hides it again.
		Intent intent = new Intent("EVENT_START_MAINPROGRESSBAR");
		appEx.sendBroadcast(intent);		
		try {
			  appEx.getAPIManager().requestSectionFeed(caObj.link, true);		
		}catch(Exception e) {
			appEx.sendBroadcast(new Intent("EVENT_STOP_MAINPROGRESSBAR"));
		}
	}	
	
	@Override
	public String getActivityClassName() {
		// Appends the programme's English title so each programme reports its own name.
		return CAProgrammeActivity.class.getName()+":"+caObj.enTitle;
	}	
	
	/**
	 * Creates a new fragment for each position by section type: html, episode, photos or
	 * livestream, and any other type gets an empty Fragment. Each one gets content type 3, and
	 * only HTML pages also get DATA_OVERRIDEURLLOADING 1.
	 */
	class MyAdapter extends FragmentStatePagerAdapter {		 
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			AppLog.log("MyAdapter::getItem::"+position);
			synchronized (lock) {
				SectionObj sectionObj = sectionList.get(position);
				if (sectionObj.sectionType.equals("html")) {
					Fragment fragment = new HTMLFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 3);
					bundle.putSerializable("DATA_OVERRIDEURLLOADING", 1);
					fragment.setArguments(bundle);
					return fragment;
				} else if (sectionObj.sectionType.equals("episode")) {
					Fragment fragment = new CAListingFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 3);
					fragment.setArguments(bundle);
					return fragment;
				} else if (sectionObj.sectionType.equals("photos")) {
					Fragment fragment = new PhotoGalleryFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_SECTIONINDEX_OBJ", caObj);
					bundle.putSerializable("DATA_SECTION_OBJ", sectionObj);
					bundle.putSerializable("DATA_CONTENTTYPE", 3);
					fragment.setArguments(bundle);
					return fragment;
				} else if (sectionObj.sectionType.equals("livestream")) {
					Fragment fragment = new LiveStreamingFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("DATA_FEEDURL", sectionObj.sectionURL );
					bundle.putSerializable("DATA_ENCATEGORY", caObj.enTitle);			
					bundle.putSerializable("DATA_CONTENTTYPE", 3);
					fragment.setArguments(bundle);
					return fragment;
				} else {					
					return  new Fragment();
				}
			}
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			synchronized (lock) {
				// The tab title is the section's category in upper case, or empty while there is
				// no list.
				return sectionList!=null?sectionList.get(position).category.toUpperCase():"";
			}
		}
		
		@Override
		public int getCount() {
			synchronized (lock) {
				return sectionList==null?0:sectionList.size();
			}
		}

	    /**
	     * super clears the cached fragment. Fragments at positions past the current count, left
	     * over after the list shrank, are also removed.
	     */
	    @Override public void destroyItem(ViewGroup container, int position, Object object) {
	    	super.destroyItem(container, position, object);
	    	if(position >=  getCount()) {
	            FragmentManager manager = ((Fragment) object).getFragmentManager();
	            FragmentTransaction trans = manager.beginTransaction();
	            trans.remove((Fragment) object);
	            trans.commit();
	        }
	    }
	    
	    @Override
	    public int getItemPosition(Object object) {
	        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
	        // so a reloaded list with different sections or a new order shows correctly.
	        return POSITION_NONE;
	    }
	}
	
	@Override
	public void onBackPressed() {
		// Opened from the menu, back goes through the normal back handling; opened otherwise, the
		// activity simply finishes.
		if (isMenuRequest) {
			super.onBackPressed();
		} else {
			finish();
		}
	}
	
	
	protected synchronized void startProgressBar() {
		// The view is looked up only when needed, and nothing happens if the layout has no
		// mainprogress view.
		if (progressBar==null) progressBar = (ProgressBar) findViewById(R.id.mainprogress);
		if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
	}
	
	protected synchronized void stopProgressBar() {
		if (progressBar!=null) progressBar.setVisibility(View.INVISIBLE);
		// The reference is dropped after hiding, so the next start looks the view up again.
		progressBar = null;
	}	
	
}
