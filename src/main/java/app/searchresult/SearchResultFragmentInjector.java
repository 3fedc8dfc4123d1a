package app.searchresult;

import com.obveren.ui.main.search.search_result.SearchResultFragment;

/**
 * What Hilt_SearchResultFragment asks of its fragment component.
 */
public interface SearchResultFragmentInjector {
    void inject(SearchResultFragment fragment);
}
