/*
 * Supplies the FeedListFragment hooks for a section-index feed whose URL is the link of the
 * category passed in the arguments. requestFeed asks the API manager for that feed, and updateList
 * reads the stored list for the same URL into one adapter. A tapped row carries its
 * SectionIndexObj in its view tag, and onClickEvent passes it on in the intent.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velneria.obveren.adapter.SpecialReportAdapter;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.SectionIndexObj;

import java.util.LinkedList;
import java.util.List;

/**
 * The special reports page of the news listing: the reports of the category's index
 * (DATA_NEWSCATEGORY_OBJ); a report opens SpecialReportActivity.
 */
public class SpecialReportFragment extends FeedListFragment {
	private SpecialReportAdapter adapter = null;

	@Override
	protected String getFeedUrl() {
		// Missing arguments or a missing category give a null URL, and updateList then shows an
		// empty list.
		CategoryObj categoryObj = getArguments() == null ? null : (CategoryObj) getArguments().getSerializable("DATA_NEWSCATEGORY_OBJ");
		return categoryObj == null ? null : categoryObj.link;
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_SECTIONINDEX_LOADED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestSectionIndexFeed(getFeedUrl(), true, true);
	}

	@Override
	protected void updateList() {
		List<SectionIndexObj> reports = getFeedUrl() == null ? null : appEx.getAPIManager().getSectionIndexList(getFeedUrl());
		if (reports == null)
			reports = new LinkedList<SectionIndexObj>();
		// The adapter is created and attached to listView only once; later loads only swap its
		// data.
		if (adapter == null) {
			adapter = new SpecialReportAdapter(appEx, this, reports);
			listView.setAdapter(adapter);
		} else {
			adapter.setDataSet(reports);
		}
		showEmpty(reports.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getTag() instanceof SectionIndexObj) {
			Intent intent = new Intent(getActivity(), SpecialReportActivity.class);
			intent.putExtra("DATA_SECTIONINDEX_OBJ", (SectionIndexObj) v.getTag());
			startActivity(intent);
		}
	}

	@Override
	public String getFragmentClassName() {
		return SpecialReportFragment.class.getName();
	}
}
