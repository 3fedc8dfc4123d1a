package app.feed2;

/**
 * Must keep the same string as FollowingViewModelName; edit both together.
 */
public abstract class FollowingViewModelTag {
  // Fully qualified name of the view model class.
  public static String className = "com.obveren.ui.main.tab.my_feed.following.FollowingViewModel";
}
