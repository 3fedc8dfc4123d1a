/*
 * Landing row holding stories for a taxonomy carousel, always built with isFullWidth set to true;
 * bind routes it to this type's view-holder overload, and any two such rows match as one item.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class ListenTaxonomyCarousel(
    val stories: List<Story>,
    @ColorInt override val backgroundColor: Int
) : LandingItem(backgroundColor = backgroundColor, isFullWidth = true) {
    override val layoutId = LayoutIds.item_listen_taxonomy_carousel
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is ListenTaxonomyCarousel
    }
}
