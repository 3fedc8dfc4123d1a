package app.navigation;

/**
 * Holds the same string as MediaPlaybackViewModelTag; change both together.
 */
public abstract class MediaPlaybackViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.MediaPlaybackViewModel";
}
