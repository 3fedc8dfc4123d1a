/*
 * Lists the articles bookmarked through the application's API manager. A tablet box-layout adapter
 * is used when Const.DEVICETYPE is "tablet", otherwise the phone listing adapter, so exactly one
 * of the two adapter fields is non-null. Tapping a bookmark icon toggles that article's bookmark,
 * reloads the list into whichever adapter exists and toasts the new state. Tapping a panel opens
 * the article in ArticleDetailActivity. Every reload ends with updateEmptyView, so the empty text
 * shows only while the adapter has no rows.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velneria.obveren.adapter.NewsListingAdapter;
import com.velneria.obveren.adapter.NewsListingBoxLayoutTabletAdapter;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.obveren.R;

public class BookmarkActivity extends BaseFragmentActivity {
	ListView listView = null;
	NewsListingAdapter adapter = null;
	NewsListingBoxLayoutTabletAdapter tabletAdapter =  null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);
		((TextView)findViewById(R.id.empty_text)).setText(R.string.txt_bookmarknotfound);
		if (Const.DEVICETYPE!=null && Const.DEVICETYPE.equals("tablet")) {
			tabletAdapter = new NewsListingBoxLayoutTabletAdapter(appEx, this, appEx.getAPIManager().getBookmarkList());
			// The tablet adapter lays its boxes out by the current orientation;
			// onConfigurationChanged passes it the new one later.
			tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
		} else {
			adapter = new NewsListingAdapter("",appEx, this , appEx.getAPIManager().getBookmarkList(), true, false);
		}
		listView = (ListView) findViewById(R.id.list);
		listView.setDividerHeight(0);
		if (adapter != null)
			listView.setAdapter(adapter);
		else {
			
			// The footer row is added only in the tablet layout, and before setAdapter, since
			// older ListView versions accept footers only before an adapter is set.
			View f = View.inflate(this, R.layout.row_footer, null);
			listView.addFooterView(f);
			listView.setAdapter(tabletAdapter);
		}	
		findViewById(R.id.header_back).setOnClickListener(this);
		updateEmptyView();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {		
		case R.id.header_back:
			finish();
			break;
		case R.id.icon_bookmark:
		case R.id.icon_bookmark1:
		case R.id.icon_bookmark2:
		case R.id.icon_bookmark3:
		case R.id.icon_bookmark4:
			// Each bookmark icon carries its ArticleObj as the view tag; the toggle removes by
			// guid if already bookmarked and adds the whole object otherwise.
			ArticleObj articleObj = (ArticleObj) v.getTag();
			if ( appEx.getAPIManager().isBookmarked(articleObj.guid) ) {
				appEx.getAPIManager().removeFromBookmark(articleObj.guid);
			} else {
				appEx.getAPIManager().addToBookmark(articleObj);
			}
			if (adapter!= null)
				adapter.setDataSet(appEx.getAPIManager().getBookmarkList());
			else
				tabletAdapter.setDataSet(appEx.getAPIManager().getBookmarkList());
			updateEmptyView();
			// The bookmark state is read after the toggle, so removing an article shows the
			// removed message and adding shows the added one.
			Toast.makeText(BookmarkActivity.this, appEx.getAPIManager().isBookmarked(articleObj.guid)?R.string.txt_addedtofav:R.string.txt_removefromfav, Toast.LENGTH_SHORT).show();
			break;
			case R.id.panel1:
			case R.id.panel2:
			case R.id.panel3:			
			case R.id.panel4:
			case R.id.panel_content:
				// Panels also carry their ArticleObj as the tag, which is passed whole to the
				// detail screen.
				ArticleObj articleObj1 = (ArticleObj) v.getTag();
				Intent intent = new Intent(this, ArticleDetailActivity.class);
				intent.putExtra("DATA_ARTICLE_OBJ", articleObj1);
				startActivity(intent);
				break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onPauseEx() {
		
	}

	@Override
	public void onDestroyEx() {

	}
	
	@Override
	public void onResumeEx() {		
		// Reloads on every resume so bookmarks changed while this screen was in the background
		// appear in the list.
		if (tabletAdapter != null)
			tabletAdapter.setDataSet(appEx.getAPIManager().getBookmarkList());
		else
			adapter.setDataSet(appEx.getAPIManager().getBookmarkList());
		updateEmptyView();
	}
	
	@Override
	public String getActivityClassName() {
		return BookmarkActivity.class.getName();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLog.log("onConfigurationChanged::orientation::" + getResources().getConfiguration().orientation);
		// The phone adapter only redraws, while the tablet adapter first takes the new orientation
		// so its box layout can change.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		else {
			tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
			tabletAdapter.notifyDataSetChanged();			
		}
		updateEmptyView();
	}
	
	/**
	 * Uses the same adapter choice as onCreate; a count of 0 shows the empty text, any other count
	 * hides it.
	 */
	private void updateEmptyView() {	
		if (adapter != null)
			findViewById(R.id.empty_text).setVisibility(adapter.getCount()==0?View.VISIBLE:View.GONE);
		else
			findViewById(R.id.empty_text).setVisibility(tabletAdapter.getCount()==0?View.VISIBLE:View.GONE);
	}
}
