/*
 * Holds the thumbnail strip of featured stories and treats two strips as the same, in identity and
 * content, when their first stories share an id.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class PrimaryFeaturedStorySectionThumbnails(
    val stories: List<Story>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor) {
    override val layoutId: Int = LayoutIds.item_featured_top_story_section_thumbnails

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Two empty lists give null == null and match; an empty list against a non-empty one does
        // not.
        return item is PrimaryFeaturedStorySectionThumbnails && stories.firstOrNull()?.id == item.stories.firstOrNull()?.id
    }

    override fun areContentsTheSame(newItem: LandingItem): Boolean {
        return newItem is PrimaryFeaturedStorySectionThumbnails && stories.firstOrNull()?.id == newItem.stories.firstOrNull()?.id
    }
}
