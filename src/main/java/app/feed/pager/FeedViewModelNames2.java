/*
 * Holds the same view model class name as FeedViewModelNames, in a separate field.
 */
package app.feed.pager;

public abstract class FeedViewModelNames2 {
    public static String viewModelClassNameAlt = "com.obveren.ui.main.tab.my_feed.MyFeedViewModel";
}
