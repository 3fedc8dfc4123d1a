/*
 * Shows the news categories as swipeable tabs, one fragment per category from the API manager's
 * list. onCreate reads the intent extras for menu mode, header title and feed URL, picks the
 * starting tab, and links the pager to the tab indicator. The selected tab index is kept in the
 * static ApplicationEx.submenu_id. Page selection and onCreate write it, and onResumeEx reads it
 * to follow a change made elsewhere. The needTrack flag is set on page selection and cleared by
 * trackOmniture, so one selection sends at most one analytics event.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velneria.obveren.application.ApplicationEx;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.obveren.R;
import com.valnedor.sg.obveren.ui.custom.TabPageIndicator;

import java.util.List;

public class NewsListingActivity extends BaseFragmentActivity {

	List<CategoryObj> newsCategoryList = null;
	FragmentStatePagerAdapter adapter = null;
	ViewPager pager = null;
	int position = 0;
	boolean isMenuRequest = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newslisting);	
		
		// Menu mode means the screen was opened from the menu: the back arrow is hidden, and
		// onBackPressed defers to the base class instead of finishing.
		isMenuRequest = getIntent().getBooleanExtra("DATA_MENUREQUEST", false);
		findViewById(R.id.header_back).setVisibility(!isMenuRequest ? View.VISIBLE : View.GONE);
		if (!isMenuRequest) {
			findViewById(R.id.header_back).setOnClickListener(this);
		}
			
		String title = getIntent().getStringExtra("DATA_HEADER_TITLE");
		if (title!=null && !title.equals("")) {
			((TextView) findViewById(R.id.header_text)).setText(title);
		}
		
		newsCategoryList = appEx.getAPIManager().getNewsCategoryList();
		
		// Open the tab whose link matches the requested feed
		String feedurl = getIntent().getStringExtra("DATA_FEEDURL");
		AppLog.log("NewsListingActivity::feedurl::" + feedurl);
		// Starts at the first tab, and the loop keeps the first category whose link equals the
		// feed URL. For example, links [a, b, c] with feed URL c give 2, and no match leaves 0.
		int position = 0;
		if (feedurl != null && newsCategoryList != null) {
			
			for (int i=0; i<newsCategoryList.size(); i++) {
				if (newsCategoryList.get(i).link.equals(feedurl)) {
					position = i; break;
				}
			}
		}
		AppLog.log("NewsListingActivity::position::" + position);
			
		adapter = new MyAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
		
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// Records the tab for onResumeEx and arms tracking, so trackOmniture sends one
				// event for this category.
				ApplicationEx.submenu_id = index;
				needTrack = true;
				trackOmniture(index);
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
        // Stored before the page is selected, so onResumeEx finds the pager and submenu_id in
        // agreement and does not switch tabs.
        ApplicationEx.submenu_id = position;
        pager.setCurrentItem(position);
        findViewById(R.id.icon_menu).setOnClickListener(this);
		
	}
	
	class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
                super(fm);
        }
 
        @Override
        public Fragment getItem(int pos) {
        	
        	// Categories of type "special report" get a SpecialReportFragment and all others a
        	// NewsListingFragment. Both receive the category as a serializable argument under
        	// DATA_NEWSCATEGORY_OBJ.
        	CategoryObj categoryObj = newsCategoryList.get(pos);
        	
        	if (categoryObj.type.equals("special report")) {
        		Fragment fragment = new SpecialReportFragment();
        		Bundle bundle = new Bundle();
    			bundle.putSerializable("DATA_NEWSCATEGORY_OBJ", categoryObj);
    			fragment.setArguments(bundle);
    			return fragment;
			} else {
        	
	        	Fragment fragment = new NewsListingFragment();
	        	Bundle bundle = new Bundle();
				bundle.putSerializable("DATA_NEWSCATEGORY_OBJ", categoryObj);
				fragment.setArguments(bundle);
				return fragment;
			} 

        }
        
        @Override
        public CharSequence getPageTitle(int position) {
        	// Tab labels are the category titles upper-cased in the default locale, so "World"
        	// becomes "WORLD".
        	String title = newsCategoryList.get(position).title.toUpperCase();
        	return title;
        }
 
        @Override
        public int getCount() {
        	// A null list yields zero pages, so getItem and getPageTitle are only reached when the
        	// list exists.
        	if (newsCategoryList == null) return 0;
			return newsCategoryList.size();
        }
}
	
	 private void trackOmniture(int i) {
		 try {
			// Sends nothing unless a page selection armed needTrack. The flag is cleared first, so
			// repeated calls for the same page send nothing more. Any exception, such as an index
			// outside the list, is dropped.
			if (needTrack) {
			 needTrack = false;
			 CategoryObj categoryObj = newsCategoryList.get(i);
			 AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_NEWSLISTING, categoryObj.enTitle, "", "", "");
			}
		 } catch (Exception e) {

		 }
	 }

	@Override
	public void onClickEvent(View v) {
		int id = v.getId();
		if (id == R.id.header_back) {
			finish();
		} else if (id == R.id.icon_menu) {
			Intent intent = new Intent(this, MenuActivity.class);
			startActivity(intent);
			overridePendingTransition(0, R.anim.hold);
		}
	}

	@Override
	public void onResumeEx() {
		// Follow a tab change made from the menu while this screen was hidden
		if (pager.getCurrentItem() != ApplicationEx.submenu_id) {
			isMenuRequest = true;
			findViewById(R.id.header_back).setVisibility(View.GONE);
			pager.setCurrentItem(ApplicationEx.submenu_id);
		}
		 try {
			 trackOmniture(pager.getCurrentItem());
		 } catch (Exception e) {
			 
		 }
	}

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public String getActivityClassName() {
		return NewsListingActivity.class.getName();
	}
	
	@Override 
	public void onBackPressed() {
		if (isMenuRequest) {
			super.onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroyEx() {
		
	}
}
