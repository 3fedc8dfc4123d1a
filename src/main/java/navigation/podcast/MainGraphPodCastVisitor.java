/*
 * Declares one callback that receives a MainGraphPodCastListingFragment to act upon.
 */
package navigation.podcast;

import com.obveren.ui.main.tab.menu.listen.listing.podcast.MainGraphPodCastListingFragment;

public interface MainGraphPodCastVisitor {
    void visitPodCastListing(MainGraphPodCastListingFragment fragment);
}
