/*
 * Landing row for a title component with its own label color; identity needs both the type and
 * equal component labels.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.TitleComponent
import com.obveren.ui.main.tab.LandingVH

data class TitleItem(
    val component: TitleComponent,
    @ColorInt val labelColor: Int,
    @ColorInt override val backgroundColor: Int,
) : LandingItem(backgroundColor = backgroundColor) {
    override val layoutId: Int = LayoutIds.item_title
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Two titles with equal labels but different colors still count as the same item.
        return item is TitleItem && item.component.label == component.label
    }
}
