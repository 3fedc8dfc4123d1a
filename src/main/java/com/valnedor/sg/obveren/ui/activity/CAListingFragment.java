/*
 * Lists the articles of one current affairs episodes section, whose feed URL is the sectionURL of
 * the SectionObj passed as DATA_SECTION_OBJ. FeedListFragment drives it: it calls requestFeed when
 * the feed is due, calls updateList when one of the two events arrives, and updateList reads the
 * stored articles back into the adapter. Clicks go to onArticleClick, which opens an article or
 * toggles its bookmark.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.view.View;

import com.velneria.obveren.adapter.CAListingTabletAdapter;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.object.SectionObj;

import java.util.LinkedList;
import java.util.List;

/**
 * An episodes section of a current affairs programme (DATA_SECTION_OBJ under
 * DATA_SECTIONINDEX_OBJ): its articles; tapping opens the article or toggles its bookmark.
 */
public class CAListingFragment extends FeedListFragment {
	private CAListingTabletAdapter adapter = null;

	@Override
	protected String getFeedUrl() {
		SectionObj sectionObj = getArguments() == null ? null : (SectionObj) getArguments().getSerializable("DATA_SECTION_OBJ");
		// Null when no arguments or section were passed, which makes refresh return before
		// requesting and leaves updateList with an empty list.
		return sectionObj == null ? null : sectionObj.sectionURL;
	}

	@Override
	protected String[] getFeedEvents() {
		// A status change of any article also redraws the rows, not only a fresh load of this
		// feed.
		return new String[] { "EVENT_CA_LOADED", "EVENT_ARTICLE_STATUSCHANGED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestCAArticleFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		List<ArticleObj> articles = getFeedUrl() == null ? null : appEx.getAPIManager().getArticleList(getFeedUrl());
		if (articles == null)
			articles = new LinkedList<ArticleObj>();
		// The adapter is built once, on the first call from initView, with the programme's English
		// title (empty without DATA_SECTIONINDEX_OBJ) and the current orientation; later calls
		// only swap its data set.
		if (adapter == null) {
			SectionIndexObj caObj = (SectionIndexObj) getArguments().getSerializable("DATA_SECTIONINDEX_OBJ");
			adapter = new CAListingTabletAdapter(caObj == null ? "" : caObj.enTitle, appEx, this, articles);
			adapter.setOrientation(getResources().getConfiguration().orientation);
			listView.setAdapter(adapter);
		} else {
			adapter.setDataSet(articles);
		}
		showEmpty(articles.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		onArticleClick(v);
	}

	@Override
	public String getFragmentClassName() {
		return CAListingFragment.class.getName();
	}
}
