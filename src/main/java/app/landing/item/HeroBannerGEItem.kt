/*
 * Hero banner row built from one component's stories, optional text colour and landing type.
 * Identity follows componentId, while content equality relies on the data class equals over all
 * constructor fields.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class HeroBannerGEItem(
    val componentId: String,
    val stories: List<Story>,
    val textColor: Int?,
    val landingType: LandingType,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {
    override val layoutId: Int
        get() = LayoutIds.item_hero_banner_ge

    override fun areItemsTheSame(item: LandingItem) =
        item is HeroBannerGEItem && item.componentId == this.componentId

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    /**
     * Contents count as equal only when componentId, stories, textColor, landingType and
     * backgroundColor all match.
     */
    override fun areContentsTheSame(newItem: LandingItem) : Boolean {
        // Uses the generated data class equals, so stories are compared as lists, element by
        // element.
        return newItem is HeroBannerGEItem && newItem == this
    }
}
