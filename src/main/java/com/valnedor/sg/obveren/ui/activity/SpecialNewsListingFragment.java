package com.valnedor.sg.obveren.ui.activity;

import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;

/**
 * A news section of a special report: the articles of its feed (DATA_SECTION_OBJ) under the
 * report (DATA_SECTIONINDEX_OBJ).
 */
public class SpecialNewsListingFragment extends ArticleFeedFragment {

	@Override
	protected String getFeedUrl() {
		SectionObj sectionObj = getArguments() == null ? null : (SectionObj) getArguments().getSerializable("DATA_SECTION_OBJ");
		return sectionObj == null ? null : sectionObj.sectionURL;
	}

	@Override
	protected String getCategoryName() {
		SectionIndexObj caObj = getArguments() == null ? null : (SectionIndexObj) getArguments().getSerializable("DATA_SECTIONINDEX_OBJ");
		return caObj == null ? "" : caObj.enTitle;
	}

	@Override
	public String getFragmentClassName() {
		return SpecialNewsListingFragment.class.getName();
	}
}
