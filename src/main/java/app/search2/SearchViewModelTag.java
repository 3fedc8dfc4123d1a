package app.search2;

/**
 * Must keep the same string as SearchViewModelName; edit both together.
 */
public abstract class SearchViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.main.search.SearchViewModel";
}
