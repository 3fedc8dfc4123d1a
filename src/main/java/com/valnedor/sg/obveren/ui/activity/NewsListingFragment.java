/*
 * Supplies ArticleFeedFragment with the news category passed as DATA_NEWSCATEGORY_OBJ: its link is
 * the feed URL and its English title the category name, with null and an empty string when none
 * was passed.
 */
package com.valnedor.sg.obveren.ui.activity;

import com.velneria.obveren.object.CategoryObj;

/**
 * One news category's page of the news listing: its articles (DATA_NEWSCATEGORY_OBJ).
 */
public class NewsListingFragment extends ArticleFeedFragment {

	private CategoryObj getCategory() {
		return getArguments() == null ? null : (CategoryObj) getArguments().getSerializable("DATA_NEWSCATEGORY_OBJ");
	}

	@Override
	protected String getFeedUrl() {
		CategoryObj categoryObj = getCategory();
		return categoryObj == null ? null : categoryObj.link;
	}

	@Override
	protected String getCategoryName() {
		CategoryObj categoryObj = getCategory();
		return categoryObj == null ? "" : categoryObj.enTitle;
	}

	@Override
	public String getFragmentClassName() {
		return NewsListingFragment.class.getName();
	}
}
