/*
 * A landing entry for a list of stories with a background, an optional text color and a label flag
 * that defaults to shown.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListingFourStoriesFourPics(
    val story: List<Story>,
    override val backgroundColor: Int,
    val textColor: Int? = null,
    val labelDisplay: Boolean = true
) : LandingItem(backgroundColor) {
    /**
     * Every instance matches every other, so changes show only through content comparison.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is ListingFourStoriesFourPics
    override val layoutId: Int = LayoutIds.item_four_story_four_pics
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
