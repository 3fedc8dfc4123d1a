package app.navigation;

/**
 * Holds the same string as SettingViewModelTag; change both together.
 */
public abstract class SettingViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.SettingViewModel";
}
