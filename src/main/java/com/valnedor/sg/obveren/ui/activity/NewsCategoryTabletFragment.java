/*
 * Builds the tablet news tab from several feeds: the news-type categories, each category's stored
 * articles and the special reports' section index. onResumeEx first runs the inherited receiver
 * registration and main index check, then requests each category feed, and the special reports
 * index, that is due. Any of the five events rebuilds everything in updateList. Clicks open a
 * category, a special report or an article.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.content.Intent;
import android.view.View;

import com.velneria.obveren.adapter.NewsCategoryTabletAdapter;
import com.velneria.obveren.object.ArticleObj;
import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.object.SectionIndexObj;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The news tab on tablets: one row per news category with its latest articles, then the special
 * reports.
 */
public class NewsCategoryTabletFragment extends NewsCategoryFragment {
	/**
	 * A field of its own, apart from the parent's private adapter; this class's updateList sets
	 * only this one.
	 */
	private NewsCategoryTabletAdapter adapter = null;

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_MAININDEX_LOADED", "EVENT_NEWSCATEGORY_THUMBNAILCHANGED",
				"EVENT_NEWS_LOADED", "EVENT_SECTIONINDEX_LOADED", "EVENT_ARTICLE_STATUSCHANGED" };
	}

	@Override
	public void onResumeEx() {
		super.onResumeEx();
		// the categories' own feeds and the special reports' index, when due
		List<CategoryObj> categories = appEx.getAPIManager().getNewsTypeCategoryList();
		if (categories != null)
			for (CategoryObj categoryObj : categories)
				if (appEx.getAPIManager().isRequestFeed(categoryObj.link, FEED_UPDATE_FREQ))
					appEx.getAPIManager().requestArticleFeed(categoryObj.link, true);
		CategoryObj spObj = appEx.getAPIManager().getSpecialReportCategoryObj();
		if (spObj != null && appEx.getAPIManager().isRequestFeed(spObj.link, FEED_UPDATE_FREQ))
			appEx.getAPIManager().requestSectionIndexFeed(spObj.link, true, true);
	}

	@Override
	protected void updateList() {
		List<CategoryObj> categories = appEx.getAPIManager().getNewsTypeCategoryList();
		if (categories == null)
			categories = new LinkedList<CategoryObj>();
		// Articles are keyed by category English title. Categories with nothing stored get no
		// entry, and of two categories with the same title the later list stays.
		Map<String, List<ArticleObj>> newsMap = new HashMap<String, List<ArticleObj>>();
		for (CategoryObj categoryObj : categories) {
			List<ArticleObj> articles = appEx.getAPIManager().getArticleList(categoryObj.link);
			if (articles != null)
				newsMap.put(categoryObj.enTitle, articles);
		}
		CategoryObj spObj = appEx.getAPIManager().getSpecialReportCategoryObj();
		// Null when there is no special report category or nothing is stored for it; the adapter
		// receives it as is.
		List<SectionIndexObj> spList = spObj == null ? null : appEx.getAPIManager().getSectionIndexList(spObj.link);
		if (adapter == null) {
			adapter = new NewsCategoryTabletAdapter(appEx, this, categories, newsMap, spObj, spList);
			adapter.setOrientation(getResources().getConfiguration().orientation);
			listView.setAdapter(adapter);
		} else {
			adapter.setDataSet(categories, newsMap, spObj, spList);
		}
		// Emptiness follows the categories alone: for example, 4 categories with no stored
		// articles still hide the empty text.
		showEmpty(categories.isEmpty());
	}

	@Override
	public void onClickEvent(View v) {
		Object tag = v.getTag();
		if (tag instanceof CategoryObj) {
			openCategory((CategoryObj) tag);
		} else if (tag instanceof SectionIndexObj) {
			Intent intent = new Intent(getActivity(), SpecialReportActivity.class);
			intent.putExtra("DATA_SECTIONINDEX_OBJ", (SectionIndexObj) tag);
			startActivity(intent);
		} else {
			// Any other tag goes to onArticleClick, which returns without action for views not
			// tagged with an ArticleObj.
			onArticleClick(v);
		}
	}

	@Override
	public String getFragmentClassName() {
		return NewsCategoryTabletFragment.class.getName();
	}
}
