package sortfilters;

import com.obveren.ui.main.sort_filter.SortFilterFragment;

/**
 * What Hilt_SortFilterFragment asks of its fragment component.
 */
public interface SortFilterFragment_GeneratedInjector {
    void injectSortFilterFragment(SortFilterFragment fragment);
}
