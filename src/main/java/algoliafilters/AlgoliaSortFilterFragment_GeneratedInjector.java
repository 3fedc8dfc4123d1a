package algoliafilters;

import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterFragment;

/**
 * What Hilt_AlgoliaSortFilterFragment asks of its fragment component.
 */
public interface AlgoliaSortFilterFragment_GeneratedInjector {
    void injectAlgoliaSortFilterFragment(AlgoliaSortFilterFragment fragment);
}
