/*
 * Describes one carousel row of external stories in a landing list. It picks its layout id, passes
 * itself to the view holder's bind overload for this type, and defines value equality over all
 * four constructor fields, with a hashCode built from the same fields. scrollingPosition can be
 * reassigned, so changing it changes both equals and hashCode.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

class ExternalContentItem(
    val componentId: String,
    val stories: List<Story>,
    var scrollingPosition: Int,
    override val backgroundColor: Int,
) : LandingItem(backgroundColor, false) {
    override val layoutId: Int = LayoutIds.item_external_content_carousel
    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ExternalContentItem) return false

        if (componentId != other.componentId) return false
        if (stories != other.stories) return false
        if (scrollingPosition != other.scrollingPosition) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Any other ExternalContentItem counts as the same item, whatever its componentId or stories;
     * only equals tells two instances apart.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean = item is ExternalContentItem

    override fun hashCode(): Int {
        var result = componentId.hashCode()
        result = 31 * result + stories.hashCode()
        result = 31 * result + scrollingPosition.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "ExternalContentItem(componentId=$componentId, stories=$stories, scrollingPosition=$scrollingPosition, " +
            "backgroundColor=$backgroundColor)"
}
