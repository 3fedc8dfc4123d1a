/*
 * Represents the taxonomy listing row of stories; any two such rows count as the same item, since
 * only the type is compared.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class TaxonomyItem(
    val stories: List<Story>,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor) {

    override val layoutId = LayoutIds.item_taxonomy_listing

    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is TaxonomyItem
    }
}
