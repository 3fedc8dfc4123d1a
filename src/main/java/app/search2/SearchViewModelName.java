package app.search2;

/**
 * Holds the same string as SearchViewModelTag; change both together.
 */
public abstract class SearchViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.main.search.SearchViewModel";
}
