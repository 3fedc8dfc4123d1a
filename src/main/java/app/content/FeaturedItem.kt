/*
 * A VideoDetailsItem row that pairs a VideoComponent with a Cta and a text, drawn with item_more
 * and passing false to the base.
 */
package app.content

import com.obveren.content.model.Cta
import com.obveren.content.model.VideoComponent
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class FeaturedItem(
    val component: VideoComponent,
    val cta: Cta,
    val text: String,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_more
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Identity is the component's id, so items for the same component match even when their cta or
     * text differ.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is FeaturedItem && component.id == newItem.component.id
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
