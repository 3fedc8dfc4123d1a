package app.ui.sortfilter;

import com.obveren.ui.main.sort_filter.SortFilterFragment;

/**
 * Single-method contract that receives a SortFilterFragment through injectInto.
 */
public interface SortFilterFragmentInjector {

    void injectInto(SortFilterFragment fragment);
}
