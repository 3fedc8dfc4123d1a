package app.navigation;

/**
 * Holds the same string as NavigationViewModelTag; change both together.
 */
public abstract class NavigationViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.NavigationViewModel";
}
