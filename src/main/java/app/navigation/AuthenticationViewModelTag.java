package app.navigation;

/**
 * Must keep the same string as AuthenticationViewModelName; edit both together.
 */
public abstract class AuthenticationViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.AuthenticationViewModel";
}
