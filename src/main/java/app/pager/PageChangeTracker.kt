/*
 * Tracks the ViewPager's scroll position to tell whether it rests on the first or last page. It
 * registers itself as a listener at construction and updates only from onPageScrolled.
 */
package app.pager

import android.view.View
import androidx.viewpager.widget.ViewPager

class PageChangeTracker(val viewPager: ViewPager) : PageEdgeProvider, ViewPager.OnPageChangeListener {

    private var currentPage = viewPager.currentItem
    private var pageOffset = 0f

    override val isLastPage: Boolean
        get() = currentPage == viewPager.adapter?.count!! - 1 && pageOffset == 0f

    override val isFirstPage: Boolean
        get() = currentPage == 0 && pageOffset == 0f

    override val view: View
        get() = viewPager

    init {
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        pageOffset = positionOffset
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
