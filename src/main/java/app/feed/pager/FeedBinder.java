/*
 * A callback contract that binds the feed to a given MyFeedFragment.
 */
package app.feed.pager;

import com.obveren.ui.main.tab.my_feed.MyFeedFragment;

public interface FeedBinder {
    void bindFeed(MyFeedFragment fragment);
}
