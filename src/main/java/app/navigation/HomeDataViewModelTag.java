package app.navigation;

/**
 * Must keep the same string as HomeDataViewModelName; edit both together.
 */
public abstract class HomeDataViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.HomeDataViewModel";
}
