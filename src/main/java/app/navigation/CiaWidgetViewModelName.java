package app.navigation;

/**
 * Holds the same string as CiaWidgetViewModelTag; change both together.
 */
public abstract class CiaWidgetViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.CiaWidgetViewModel";
}
