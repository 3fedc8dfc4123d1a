/*
 * Holds the view model's fully qualified class name in a mutable static string.
 */
package app.feed.pager;

public abstract class FeedViewModelNames {
    public static String viewModelClassName = "com.obveren.ui.main.tab.my_feed.MyFeedViewModel";
}
