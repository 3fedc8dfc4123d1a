package app.landing.item

import app.res.LayoutIds
import com.obveren.ui.main.tab.LandingVH

/**
 * Placeholder row shown while content loads; it passes false as LandingItem's second argument.
 */
data class LoadingItem(
    override val backgroundColor: Int
) : LandingItem(backgroundColor, false) {
    override val layoutId: Int = LayoutIds.item_loading

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is LoadingItem
    }

    /**
     * Nothing is bound; the layout alone is the content.
     */
    override fun bind(viewHolder: LandingVH) {}
}
