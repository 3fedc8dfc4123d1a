package app.navigation;

/**
 * Must keep the same string as UserInfoViewModelName; edit both together.
 */
public abstract class UserInfoViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.UserInfoViewModel";
}
