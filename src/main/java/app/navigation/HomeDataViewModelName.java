package app.navigation;

/**
 * Holds the same string as HomeDataViewModelTag; change both together.
 */
public abstract class HomeDataViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.HomeDataViewModel";
}
