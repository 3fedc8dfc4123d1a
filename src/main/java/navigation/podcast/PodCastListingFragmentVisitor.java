/*
 * Declares one callback that receives a PodCastListingFragment to act upon.
 */
package navigation.podcast;

import com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastListingFragment;

public interface PodCastListingFragmentVisitor {
    void visitPodCastListingFragment(PodCastListingFragment v);
}
