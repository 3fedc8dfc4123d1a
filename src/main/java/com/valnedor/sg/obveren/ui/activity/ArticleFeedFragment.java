package com.valnedor.sg.obveren.ui.activity;

import android.view.View;

import com.velneria.obveren.adapter.NewsListingAdapter;
import com.velneria.obveren.adapter.NewsListingBoxLayoutTabletAdapter;
import com.velneria.obveren.object.ArticleObj;

import java.util.LinkedList;
import java.util.List;

/**
 * A list of the articles of one feed: rows (NewsListingAdapter) on phones, boxes
 * (NewsListingBoxLayoutTabletAdapter) on tablets. Tapping opens the article or toggles its
 * bookmark.
 */
public abstract class ArticleFeedFragment extends FeedListFragment {
	private NewsListingAdapter adapter = null;
	private NewsListingBoxLayoutTabletAdapter tabletAdapter = null;

	/** The name the list's rows are tracked under. */
	protected abstract String getCategoryName();

	/** Whether the rows name their category (lists mixing categories). */
	protected boolean displayCategory() {
		return false;
	}

	/** The stored articles of the feed. */
	protected List<ArticleObj> getArticles() {
		return appEx.getAPIManager().getArticleList(getFeedUrl());
	}

	@Override
	protected String[] getFeedEvents() {
		return new String[] { "EVENT_NEWS_LOADED", "EVENT_ARTICLE_STATUSCHANGED" };
	}

	@Override
	protected void requestFeed() {
		appEx.getAPIManager().requestArticleFeed(getFeedUrl(), true);
	}

	@Override
	protected void updateList() {
		List<ArticleObj> articles = getFeedUrl() == null ? null : getArticles();
		if (articles == null)
			articles = new LinkedList<ArticleObj>();
		if (isTablet()) {
			if (tabletAdapter == null) {
				tabletAdapter = new NewsListingBoxLayoutTabletAdapter(appEx, this, articles);
				tabletAdapter.setOrientation(getResources().getConfiguration().orientation);
				listView.setAdapter(tabletAdapter);
			} else {
				tabletAdapter.setDataSet(articles);
			}
			showEmpty(tabletAdapter.getCount() == 0);
		} else {
			if (adapter == null) {
				adapter = new NewsListingAdapter(getCategoryName(), appEx, this, articles, displayCategory(), false);
				listView.setAdapter(adapter);
			} else {
				adapter.setDataSet(articles);
			}
			showEmpty(adapter.getCount() == 0);
		}
	}

	@Override
	public void onClickEvent(View v) {
		onArticleClick(v);
	}
}
