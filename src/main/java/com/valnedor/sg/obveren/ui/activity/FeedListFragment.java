package com.valnedor.sg.obveren.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obveren.R;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.util.AppLog;
import com.velneria.obveren.util.Const;

/**
 * Base of the tab and section fragments that list one feed (R.layout.fragment_listing): the list
 * shows what the database holds for the feed, a reload is requested when the feed is due, and the
 * list is redrawn when the feed's loaded event (feedEvents) is broadcast.
 */
public abstract class FeedListFragment extends BaseFragment {
	/** How old a feed may get before showing the screen reloads it. */
	protected static final long FEED_UPDATE_FREQ = 5 * 60 * 1000L;

	protected ListView listView = null;
	private boolean registered = false;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLog.log(getFragmentClassName() + ":onReceive:" + intent.getAction());
			stopProgressBar();
			if (mainView != null)
				updateList();
		}
	};

	/** The feed this list shows; null when there is none to load. */
	protected abstract String getFeedUrl();

	/** The broadcasts announcing the feed was loaded. */
	protected abstract String[] getFeedEvents();

	/** Asks APIManager (in the background) for the feed. */
	protected abstract void requestFeed();

	/** Shows what is stored for the feed. */
	protected abstract void updateList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_listing, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void initView() {
		mainView = getView();
		listView = (ListView) mainView.findViewById(R.id.list);
		updateList();
	}

	@Override
	public void onResumeEx() {
		for (String event : getFeedEvents())
			getActivity().registerReceiver(receiver, new IntentFilter(event));
		getActivity().registerReceiver(receiver, new IntentFilter("EVENT_HTTP_EXCEPTION"));
		registered = true;
		String feed = getFeedUrl();
		if (feed != null && appEx.getAPIManager().isRequestFeed(feed, FEED_UPDATE_FREQ))
			refresh();
		else
			updateList();
	}

	@Override
	public void onPauseEx() {
		if (registered)
			getActivity().unregisterReceiver(receiver);
		registered = false;
	}

	@Override
	public void refresh() {
		if (getFeedUrl() == null)
			return;
		startProgressBar();
		requestFeed();
	}

	protected boolean isTablet() {
		return Const.DEVICETYPE != null && Const.DEVICETYPE.equals("tablet");
	}

	/** The empty text shows when the list holds no row. */
	protected void showEmpty(boolean empty) {
		TextView emptyText = (TextView) mainView.findViewById(R.id.empty_text);
		emptyText.setText(appEx.noInternet ? R.string.dialog_networkerror_msg : R.string.txt_nodata);
		emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	/**
	 * Clicks on an article row (tagged with its ArticleObj): a bookmark icon toggles the bookmark,
	 * anything else opens the article. Returns false for views that are no article.
	 */
	protected boolean onArticleClick(View v) {
		if (!(v.getTag() instanceof ArticleObj))
			return false;
		ArticleObj articleObj = (ArticleObj) v.getTag();
		int id = v.getId();
		if (id == R.id.icon_bookmark || id == R.id.icon_bookmark1 || id == R.id.icon_bookmark2
				|| id == R.id.icon_bookmark3 || id == R.id.icon_bookmark4) {
			if (appEx.getAPIManager().isBookmarked(articleObj.guid))
				appEx.getAPIManager().removeFromBookmark(articleObj.guid);
			else
				appEx.getAPIManager().addToBookmark(articleObj);
			updateList();
			Toast.makeText(getActivity(), appEx.getAPIManager().isBookmarked(articleObj.guid)
					? R.string.txt_addedtofav : R.string.txt_removefromfav, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
			intent.putExtra("DATA_ARTICLE_OBJ", articleObj);
			startActivity(intent);
		}
		return true;
	}
}
