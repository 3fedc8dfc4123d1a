/*
 * Declares a single inject method that takes an AlgoliaSortFilterFragment, for an implementation
 * to fill in.
 */
package sortfilter;

import com.obveren.ui.main.sort_filter.algolia.AlgoliaSortFilterFragment;

public interface AlgoliaFragmentInjector
{
    void inject(AlgoliaSortFilterFragment algoliaSortFilterFragment);
}
