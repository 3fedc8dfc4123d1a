/*
 * Landing row listing stories under an overridden id; bind hands it to the view holder's overload
 * for this type, and identity rests on the type alone, so rows with different ids still match.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

data class JournalistNonCarousel(
    override val id: String,
    val stories: List<Story>,
    @ColorInt override val backgroundColor: Int,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_layout_journal_listing
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is JournalistNonCarousel
    }
}
