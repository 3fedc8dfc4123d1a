/*
 * Abstract base view holder for horizontal carousels that snap one page at a time. Its helper
 * scrolls so that a given position ends up centred on screen.
 */
package app.landing.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.AppUtils
import com.obveren.ui.main.tab.LandingVH

abstract class CarouselHalfViewHolder(view: View) : LandingVH(view) {

    private val containerWidth = AppUtils.getScreenWidth()
    abstract val itemWidth: Int

    val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

    val snapHelper = PagerSnapHelper()

    fun scrollToCenter(position: Int) {
        // The spare screen width is halved with integer division to give equal margins. For
        // example, a 1080 px screen and a 600 px item give an offset of 240.
        val offset = (containerWidth - itemWidth) / 2
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

}
