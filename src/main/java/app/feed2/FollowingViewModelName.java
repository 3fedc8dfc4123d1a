package app.feed2;

/**
 * Holds the same string as FollowingViewModelTag; change both together.
 */
public abstract class FollowingViewModelName {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.main.tab.my_feed.following.FollowingViewModel";
}
