/*
 * A landing list entry for an embedded script with its base URL, title, description, colors and
 * story, handed whole to the view holder to draw.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class Embed(
    val script: String?,
    val baseUrl: String?,
    override val backgroundColor: Int,
    val title: String?,
    val description: String?,
    val textColor: Int,
    val story: Story?
) : LandingItem(backgroundColor) {

    /**
     * Same entry when scripts match, so a changed title or color shows only as changed content.
     */
    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is Embed && item.script == script

    override val layoutId: Int = LayoutIds.item_landing_embed
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }
}
