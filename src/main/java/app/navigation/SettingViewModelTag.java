package app.navigation;

/**
 * Must keep the same string as SettingViewModelName; edit both together.
 */
public abstract class SettingViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.SettingViewModel";
}
