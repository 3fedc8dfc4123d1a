/*
 * Lists the news categories of the main index. The feed URL is the fixed main index address; it
 * decides whether the index is due, while the request and the stored list are taken from
 * APIManager without it. Thumbnail change events also redraw the rows. A tapped category opens
 * NewsListingActivity through openCategory, which the tablet subclass reuses.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velneria.obveren.adapter.NewsCategoryAdapter;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.util.Const;

import java.util.LinkedList;
import java.util.List;

/**
 * The news tab: the news categories of the index feed; a category opens its page of the news
 * listing.
 */
public class NewsCategoryFragment extends FeedListFragment {
	private NewsCategoryAdapter adapter = null;

	@Override
	protected String getFeedUrl() {
		return Const.API_MAIN_INDEX;
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_MAININDEX_LOADED", "EVENT_NEWSCATEGORY_THUMBNAILCHANGED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestMainIndexFeed(true);
	}

	@Override
	protected void updateList() {
		// Read without a URL: the categories come from the main index already stored.
		List<CategoryObj> categories = appEx.getAPIManager().getNewsCategoryList();
		if (categories == null)
			categories = new LinkedList<CategoryObj>();
		if (adapter == null) {
			adapter = new NewsCategoryAdapter(appEx, this, categories);
			listView.setAdapter(adapter);
		} else {
			adapter.setDataSet(categories);
		}
		showEmpty(categories.isEmpty());
	}

	/** Opens the news listing on the category's page. */
	protected void openCategory(CategoryObj categoryObj) {
		Intent intent = new Intent(getActivity(), NewsListingActivity.class);
		// The listing gets the category's link as its feed and its title as its header.
		intent.putExtra("DATA_FEEDURL", categoryObj.link);
		intent.putExtra("DATA_HEADER_TITLE", categoryObj.title);
		startActivity(intent);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getTag() instanceof CategoryObj)
			openCategory((CategoryObj) v.getTag());
	}

	@Override
	public String getFragmentClassName() {
		return NewsCategoryFragment.class.getName();
	}
}
