/*
 * Lists the programmes of the current affairs index, whose feed URL is the link of the current
 * affairs category held by APIManager. FeedListFragment requests the section index feed when it is
 * due and calls updateList on EVENT_SECTIONINDEX_LOADED. The adapter comes from the createAdapter
 * and setDataSet pair, which a subclass overrides to change the rows. Tapping a programme row
 * opens CAProgrammeActivity.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.velneria.obveren.adapter.SpecialReportAdapter;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.SectionIndexObj;

import java.util.LinkedList;
import java.util.List;

/**
 * The current affairs tab: the programmes of the current affairs index; a programme opens
 * CAProgrammeActivity.
 */
public class CurrentAffairFragment extends FeedListFragment {
	private BaseAdapter adapter = null;

	@Override
	protected String getFeedUrl() {
		CategoryObj categoryObj = appEx.getAPIManager().getCACategoryObj();
		// Null until the category is known, so refresh returns at once and updateList shows an
		// empty list.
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

	/** The list's adapter over the programmes. */
	protected BaseAdapter createAdapter(List<SectionIndexObj> programmes) {
		return new SpecialReportAdapter(appEx, this, programmes);
	}

	/**
	 * Must pair with createAdapter: the cast assumes the adapter was made by the same class's
	 * createAdapter.
	 */
	protected void setDataSet(BaseAdapter adapter, List<SectionIndexObj> programmes) {
		((SpecialReportAdapter) adapter).setDataSet(programmes);
	}

	@Override
	protected void updateList() {
		List<SectionIndexObj> programmes = getFeedUrl() == null ? null : appEx.getAPIManager().getSectionIndexList(getFeedUrl());
		if (programmes == null)
			programmes = new LinkedList<SectionIndexObj>();
		if (adapter == null) {
			adapter = createAdapter(programmes);
			listView.setAdapter(adapter);
		} else {
			setDataSet(adapter, programmes);
		}
		showEmpty(programmes.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		// Only rows tagged with a SectionIndexObj are programmes; other clicks do nothing.
		if (v.getTag() instanceof SectionIndexObj) {
			Intent intent = new Intent(getActivity(), CAProgrammeActivity.class);
			intent.putExtra("DATA_SECTIONINDEX_OBJ", (SectionIndexObj) v.getTag());
			startActivity(intent);
		}
	}

	@Override
	public String getFragmentClassName() {
		return CurrentAffairFragment.class.getName();
	}
}
