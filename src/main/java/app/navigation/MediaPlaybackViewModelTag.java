package app.navigation;

/**
 * Must keep the same string as MediaPlaybackViewModelName; edit both together.
 */
public abstract class MediaPlaybackViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.MediaPlaybackViewModel";
}
