package app.navigation;

/**
 * Holds the same string as UserInfoViewModelTag; change both together.
 */
public abstract class UserInfoViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.UserInfoViewModel";
}
