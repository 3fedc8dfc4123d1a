package app.navigation;

/**
 * Must keep the same string as BookmarkViewModelName; edit both together.
 */
public abstract class BookmarkViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.BookmarkViewModel";
}
