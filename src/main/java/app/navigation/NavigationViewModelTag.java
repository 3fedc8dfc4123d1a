package app.navigation;

/**
 * Must keep the same string as NavigationViewModelName; edit both together.
 */
public abstract class NavigationViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.NavigationViewModel";
}
