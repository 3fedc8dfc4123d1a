package app.navigation;

/**
 * Must keep the same string as CiaWidgetViewModelName; edit both together.
 */
public abstract class CiaWidgetViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.CiaWidgetViewModel";
}
