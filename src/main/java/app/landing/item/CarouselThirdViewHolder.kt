/*
 * Horizontal, page-snapping carousel base like the half variant. The difference is that
 * scrollToCenter puts one third of the spare screen width before the item.
 */
package app.landing.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.AppUtils
import com.obveren.ui.main.tab.LandingVH

abstract class CarouselThirdViewHolder(view: View) : LandingVH(view) {

    private val containerWidth = AppUtils.getScreenWidth()
    abstract val itemWidth: Int
    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    val snapHelper = PagerSnapHelper()

    fun scrollToCenter(position: Int) {
        // The spare width is divided by three, not two, so the item sits left of centre. For
        // example, a 1080 px screen and a 600 px item give an offset of 160.
        val offset = (containerWidth - itemWidth) / 3
        layoutManager.scrollToPositionWithOffset(position, offset)
    }
}
