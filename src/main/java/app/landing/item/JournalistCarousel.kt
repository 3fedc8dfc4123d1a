/*
 * Landing row with a carousel of authors and call-to-action info; bind hands it to the view
 * holder's overload for this type, and since the overridden id is never compared, any two
 * carousels match as one item.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Author
import com.obveren.content.model.CtaInfo
import com.obveren.ui.main.tab.LandingVH

data class JournalistCarousel(
    val ctaInfo: CtaInfo,
    override val id: String,
    val authors: List<Author>,
    @ColorInt override val backgroundColor: Int,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_journalist_carousel
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is JournalistCarousel
    }
}
