/*
 * Holds the podcast listing view model's fully qualified class name as a mutable static string.
 */
package navigation.podcast;

public abstract class PodCastListingViewModelRef {
    public static String viewModelClassName =
            "com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingViewModel";
}
