package app.navigation;

/**
 * Holds the same string as BookmarkViewModelTag; change both together.
 */
public abstract class BookmarkViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.BookmarkViewModel";
}
