/*
 * Paragraph content row wrapping one component together with a dark mode flag and background
 * colour.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.ui.main.tab.LandingVH

data class ParagraphContentItem(
    val componentId: String,
    val component: ParagraphContentComponent,
    val isDarkModeEnabled: Boolean,
    override val backgroundColor: Int
) : LandingItem(backgroundColor) {

    override val layoutId: Int
        get() = LayoutIds.item_paragraph_content

    /**
     * Identity follows component.id rather than the componentId field, so two rows with different
     * componentId but the same component id still match.
     */
    override fun areItemsTheSame(item: LandingItem) =
        item is ParagraphContentItem && item.component.id == this.component.id

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)
}
