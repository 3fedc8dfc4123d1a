/*
 * Replaces the phone programme rows with CurrentAffairCategoryTabletAdapter tiles by overriding
 * both adapter hooks of CurrentAffairFragment, so the adapter made on the first updateList and the
 * later data updates use the same type. Feed, events and clicks are inherited.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.widget.BaseAdapter;

import com.velneria.obveren.adapter.CurrentAffairCategoryTabletAdapter;
import com.velneria.obveren.object.SectionIndexObj;

import java.util.List;

/**
 * The current affairs tab on tablets (programme tiles).
 */
public class CurrentAffairTabletFragment extends CurrentAffairFragment {

	@Override
	protected BaseAdapter createAdapter(List<SectionIndexObj> programmes) {
		return new CurrentAffairCategoryTabletAdapter(appEx, this, programmes);
	}

	@Override
	protected void setDataSet(BaseAdapter adapter, List<SectionIndexObj> programmes) {
		((CurrentAffairCategoryTabletAdapter) adapter).setDataSet(programmes);
	}

	@Override
	public String getFragmentClassName() {
		return CurrentAffairTabletFragment.class.getName();
	}
}
