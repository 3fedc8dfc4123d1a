/*
 * Takes its category from the latest news category held by APIManager rather than from arguments.
 * It uses the category's link as feed, returns true from displayCategory, and overrides
 * requestFeed to load through requestLatestNewsFeed.
 */
package com.valnedor.sg.obveren.ui.activity;

import com.velneria.obveren.object.CategoryObj;

/**
 * The latest news tab: the articles of the index's latest news category, of all categories.
 */
public class LatestNewsFragment extends ArticleFeedFragment {

	private CategoryObj getCategory() {
		return appEx.getAPIManager().getLatestNewsCategoryObj();
	}

	@Override
	protected String getFeedUrl() {
		CategoryObj categoryObj = getCategory();
		// Null until the category is known, so refresh skips the request.
		return categoryObj == null ? null : categoryObj.link;
	}

	@Override
	protected String getCategoryName() {
		CategoryObj categoryObj = getCategory();
		return categoryObj == null ? "" : categoryObj.enTitle;
	}

	@Override
	protected boolean displayCategory() {
		return true;
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestLatestNewsFeed(getFeedUrl(), true);
	}

	@Override
	public String getFragmentClassName() {
		return LatestNewsFragment.class.getName();
	}
}
