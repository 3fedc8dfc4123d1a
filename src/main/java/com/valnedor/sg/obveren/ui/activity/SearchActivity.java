/*
 * Runs a keyword search screen. Pressing Enter calls refresh(), which clears the shown results,
 * broadcasts a progress-start event and asks the API manager to search. The answer comes back
 * later as an EVENT_SEARCH_RESULT broadcast, and the receiver loads it into the list, the header
 * panel and the empty text. onCreate picks phone or tablet layout once, and every later method
 * branches on whether the phone adapter is null. The receiver is registered in onResumeEx and
 * unregistered in onPauseEx, so broadcasts sent while paused never reach this screen.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velneria.obveren.adapter.NewsListingAdapter;
import com.velneria.obveren.adapter.NewsListingBoxLayoutTabletAdapter;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AnalyticsManager;
import com.velneria.obveren.util.OmniConst;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;
import com.velneria.obveren.util.Tools;
import com.obveren.R;

public class SearchActivity extends BaseFragmentActivity {
	ListView listView = null;
	NewsListingAdapter adapter = null;
	/**
	 * After onCreate exactly one of adapter and tabletAdapter is non-null, and null checks on
	 * adapter choose the path throughout.
	 */
	NewsListingBoxLayoutTabletAdapter tabletAdapter = null;
	EditText inputText = null;
	View headerView = null;
	ImageView icon_cleartext = null;
	/**
	 * startProgressBar looks this up lazily and stopProgressBar clears it, so each start runs
	 * findViewById again.
	 */
	ProgressBar progressBar = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        
        // Any other value, including a null DEVICETYPE, takes the phone path.
        if (Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet")) {
	        tabletAdapter = new NewsListingBoxLayoutTabletAdapter(appEx, this, null);
	        // The tablet adapter lays out rows by orientation, so it gets the current value here
	        // and again in onConfigurationChanged.
	        tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
        }
        else {
	        adapter = new NewsListingAdapter("", appEx, this, null, true, false);
        }
        
        ((TextView)findViewById(R.id.empty_text)).setText(R.string.txt_searchresultnotfound);
        icon_cleartext = (ImageView)findViewById(R.id.icon_cleartext);
        
        listView = (ListView)findViewById(R.id.list);
        listView.setDividerHeight(0);
        
        // The header row goes in before setAdapter. Its result panel stays hidden until a search
        // returns at least one row.
        headerView = View.inflate(this, R.layout.row_searchresults, null);
        listView.addHeaderView(headerView);
        headerView.findViewById(R.id.searchresult_panel).setVisibility(View.GONE);
        
        inputText = (EditText)findViewById(R.id.searchbar_searchtext);
        // Caps the query at 30 characters; pasting 40 keeps only the first 30.
        inputText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
        inputText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
				// Only the key-up of Enter searches, so one press runs refresh once rather than
				// twice. Returning false lets the EditText still handle the key.
				if ((paramInt == KeyEvent.KEYCODE_ENTER) && (paramKeyEvent.getAction() == KeyEvent.ACTION_UP)) {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
		            refresh();
				}
				return false;
			}
        });
        inputText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon shows only while the field has text. INVISIBLE rather than GONE
				// keeps its space in the layout.
				if (inputText.getText().length() > 0)
					icon_cleartext.setVisibility(View.VISIBLE);
				else
					icon_cleartext.setVisibility(View.INVISIBLE);
			}
        });

        if (adapter != null) {
        	listView.setAdapter(adapter);
        }
        else {
	        // Only the tablet layout gets a footer row, and it is added before the adapter is set.
	        View footerView = View.inflate(this, R.layout.row_footer, null);
	        listView.addFooterView(footerView);
	        listView.setAdapter(tabletAdapter);
        }
        
        findViewById(R.id.header_back).setOnClickListener(this);
        icon_cleartext.setOnClickListener(this);
        // The field starts empty, so the clear icon starts hidden, and the keyboard opens at once
        // for typing.
        icon_cleartext.setVisibility(View.INVISIBLE);
        Tools.showVirtualKeyboard(this, inputText);
    }
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.panel1:
		case R.id.panel2:
		case R.id.panel3:
		case R.id.panel4:
		case R.id.panel_content:
			// Row views carry their ArticleObj as the tag. The exact type string picks the
			// analytics page: "current affair" and "special report" have their own pages, and any
			// other type is tracked as news.
			ArticleObj obj = (ArticleObj)v.getTag();
			if (obj.type.equals("current affair")) {
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SEARCH_RESULT_CA, obj.enCategory, obj.guid, obj.title, "");
			}
			else if (obj.type.equals("special report")) {
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SEARCH_RESULT_SPECIALREPORT, obj.enCategory, obj.guid, obj.title, "");
			}
			else {
				AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SEARCH_RESULT_NEWS, obj.enCategory, obj.guid, obj.title, "");
			}
			Intent intent = new Intent(this, ArticleDetailActivity.class);
			// The whole article object travels as an extra, so ArticleObj must be Serializable or
			// Parcelable for putExtra to accept it.
			intent.putExtra("DATA_ARTICLE_OBJ", obj);
			startActivity(intent);
			break;
		case R.id.icon_cleartext:
			inputText.setText("");
			Tools.showVirtualKeyboard(this, inputText);
			break;
		case R.id.icon_bookmark:
		case R.id.icon_bookmark1:
		case R.id.icon_bookmark2:
		case R.id.icon_bookmark3:
		case R.id.icon_bookmark4:
			ArticleObj newsObj = (ArticleObj)v.getTag();
			// Toggles the bookmark: an article already bookmarked is removed, otherwise it is
			// added.
			if (appEx.getAPIManager().isBookmarked(newsObj.guid))
				appEx.getAPIManager().removeFromBookmark(newsObj.guid);
			else
				appEx.getAPIManager().addToBookmark(newsObj);
			
			// Redraws the rows so bookmark icons show the new state.
			if (adapter != null)
				adapter.notifyDataSetChanged();
			else
				tabletAdapter.notifyDataSetChanged();
			
			// Checks the state again after the toggle to choose the feedback: a dialog after
			// adding, a toast after removing.
			if (appEx.getAPIManager().isBookmarked(newsObj.guid)) {
				// The dialog cannot be cancelled, so the user must choose either opening the
				// bookmark screen or OK, which closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getText(R.string.txt_addedtofav))
				.setCancelable(false)
				.setPositiveButton(getResources().getText(R.string.btn_viewallfav), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(SearchActivity.this, BookmarkActivity.class);
						startActivity(intent);
					}
				})
				.setNegativeButton(getResources().getText(R.string.btn_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();	
			}
			else
				Toast.makeText(this, R.string.txt_removefromfav, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	public void onResumeEx() {
		// One receiver gets four filters; the single unregisterReceiver in onPauseEx removes all
		// of them.
		registerReceiver(receiver, new IntentFilter("EVENT_SEARCH_RESULT"));
		registerReceiver(receiver, new IntentFilter("EVENT_START_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_STOP_MAINPROGRESSBAR"));
		registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));
		// Redraws the rows on every resume so they reflect any change made while this screen was
		// hidden.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		else {
			tabletAdapter.notifyDataSetChanged();
		}
		AnalyticsManager.getInstance(appEx).track(OmniConst.OMNI_PAGE_SEARCH_MAIN, "", "", "", "");
	}
	
	@Override
	public void onDestroyEx() {
		listView.setAdapter(null);
		adapter = null;
	}
	
	@Override
	public void onPauseEx() {
		unregisterReceiver(receiver);
	}
	
	@Override
	public void refresh() {
		// Hides the old results and the "not found" text while a new search is running, so neither
		// shows during loading.
		headerView.findViewById(R.id.searchresult_panel).setVisibility(View.GONE);
		if (adapter != null) {
			adapter.setDataSet(null);
		}
		else {
			tabletAdapter.setDataSet(null);
		}
		findViewById(R.id.empty_text).setVisibility(View.GONE);
		Intent intent = new Intent("EVENT_START_MAINPROGRESSBAR");
		// Sent through the application object; this activity's own receiver picks it up and shows
		// the progress bar.
		appEx.sendBroadcast(intent);
		try {
			String searchText = inputText.getText().toString();
			appEx.getAPIManager().requestSearch(searchText);
		}
		catch (Exception e) {
		}
	}
	
	@Override
	public String getActivityClassName() {
		return SearchActivity.class.getName();
	}
	
	@Override
	public void onConfigurationChanged(Configuration mConfig) {
		super.onConfigurationChanged(mConfig);
		AppLog.log("onConfigurationChanged::orientation::" + getResources().getConfiguration().orientation);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		else {
			// The tablet adapter needs the new orientation before redrawing; the phone adapter
			// only redraws.
			tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
			tabletAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The empty text shows only when the active adapter has zero rows: a count of 0 gives VISIBLE,
	 * a count of 3 gives GONE.
	 */
	private void updateEmptyView() {
		if (adapter != null)
			findViewById(R.id.empty_text).setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
		else
			findViewById(R.id.empty_text).setVisibility(tabletAdapter.getCount() != 0 ? View.GONE : View.VISIBLE);
	}
	
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The result list is read from the API manager, not from the intent. The intent
			// supplies only the keyword for analytics.
			if (intent.getAction().equals("EVENT_SEARCH_RESULT")) {
				stopProgressBar();
				try {
					int objCount = 0;
					if (adapter != null) {
						adapter.setDataSet(appEx.getAPIManager().getSearchResultList());
						objCount = adapter.getCount();
						// The panel's visibility mirrors the row count. Five results show the
						// panel and hide the empty text; zero results hide the panel and show the
						// empty text.
						headerView.findViewById(R.id.searchresult_panel).setVisibility(adapter.getCount() != 0 ? View.VISIBLE : View.GONE);
					}
					else {
						tabletAdapter.setDataSet(appEx.getAPIManager().getSearchResultList());
						objCount = tabletAdapter.getCount();
						headerView.findViewById(R.id.searchresult_panel).setVisibility(tabletAdapter.getCount() != 0 ? View.VISIBLE : View.GONE);
					}
					updateEmptyView();
					String txtKeyword = intent.getStringExtra(Const.DATA_KEYWORD);
					AnalyticsManager.getInstance(appEx).trackSearchResult(OmniConst.OMNI_PAGE_SEARCH_RESULT, txtKeyword, objCount);
				}
				catch (Exception e) {
				}
			}
			else if (intent.getAction().equals("EVENT_START_MAINPROGRESSBAR")) {
				startProgressBar();
			}
			else if (intent.getAction().equals("EVENT_STOP_MAINPROGRESSBAR")) {
				stopProgressBar();
			}
			else if (intent.getAction().equals("EVENT_HTTP_EXCEPTION")) {
				// An HTTP error only stops the progress bar. The list stays empty from refresh,
				// and the empty text stays hidden.
				stopProgressBar();
			}
		}
	};
	
	/**
	 * start and stop are both synchronized on the activity, so they never run at the same time.
	 */
	protected synchronized void startProgressBar() {
		if (progressBar == null) {
			progressBar = (ProgressBar)findViewById(R.id.mainprogress);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	protected synchronized void stopProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
		// Clearing the field means a stop without a prior start does nothing, and the next start
		// looks the view up again.
		progressBar = null;
	}
}
