/*
 * Callback contract for feed screens: item clicks from regular or featured lists, long clicks,
 * page selection, retry and refresh.
 */
package app.feed2;

import android.view.View;

import app.search.SearchResult;

public interface FeedListener {
    void onItemClick(SearchResult.Hit item, View view, boolean fromFeatured);

    void onPageSelected(int position);

    void onItemLongClick(SearchResult.Hit item);

    void onRetry();

    void onRefresh();
}
