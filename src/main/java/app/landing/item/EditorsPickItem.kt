/*
 * Landing row for a component's stories with a mutable scroll position and landing type; bind
 * hands it to the view holder's overload for this type, and any two such rows match as one item.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class EditorsPickItem(
    val componentId: String,
    val stories: List<Story>,
    var scrollingPosition: Int,
    var landingType: LandingType,
    @ColorInt override val backgroundColor: Int
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_editor_pick_carousel
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is EditorsPickItem
    }
}
