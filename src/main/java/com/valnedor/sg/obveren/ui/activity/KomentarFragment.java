/*
 * Supplies ArticleFeedFragment with the commentary category passed as DATA_COMMENTARYCATEGORY_OBJ:
 * its link is the feed URL and its English title the category name.
 */
package com.valnedor.sg.obveren.ui.activity;

import com.velneria.obveren.object.CategoryObj;

/**
 * The commentary tab: the articles of the commentary category (DATA_COMMENTARYCATEGORY_OBJ).
 */
public class KomentarFragment extends ArticleFeedFragment {

	private CategoryObj getCategory() {
		return getArguments() == null ? null : (CategoryObj) getArguments().getSerializable("DATA_COMMENTARYCATEGORY_OBJ");
	}

	@Override
	protected String getFeedUrl() {
		CategoryObj categoryObj = getCategory();
		return categoryObj == null ? null : categoryObj.link;
	}

	@Override
	protected String getCategoryName() {
		CategoryObj categoryObj = getCategory();
		// An empty string, not null, when no category was passed.
		return categoryObj == null ? "" : categoryObj.enTitle;
	}

	@Override
	public String getFragmentClassName() {
		return KomentarFragment.class.getName();
	}
}
