/*
 * Declares an injection entry point that fills a FollowingFragment's dependencies.
 */
package app.feed2;

import com.obveren.ui.main.tab.my_feed.following.FollowingFragment;

public interface FollowingFragmentInjector {
  void inject(FollowingFragment followingFragment);
}
