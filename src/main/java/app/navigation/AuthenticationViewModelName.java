package app.navigation;

/**
 * Holds the same string as AuthenticationViewModelTag; change both together.
 */
public abstract class AuthenticationViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.AuthenticationViewModel";
}
