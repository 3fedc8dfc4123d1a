/*
 * Declares an injection entry point that fills a SearchFragment's dependencies.
 */
package app.search2;

import com.obveren.ui.main.search.SearchFragment;

public interface SearchFragmentInjector {
  void inject(SearchFragment searchFragment);
}
