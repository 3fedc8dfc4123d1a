/*
 * Keeps a circle indicator aligned with a carousel whose adapter reports more positions than it
 * has real items. When the attached RecyclerView's adapter is a CarouselAdapter, the dot count
 * becomes its dataSize and positions are reduced modulo that size. Other adapters pass through
 * unchanged. attachToRecyclerView must run first, because both overrides do nothing while
 * recyclerView is null.
 */
package com.obveren.ui.main.tab.home

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.landing.item.CarouselAdapter
import me.relex.circleindicator.CircleIndicator2

/**
 * Indicator for a cyclic carousel: positions are mapped back onto the real data size.
 */
class CyclicIndicator(context: Context?, attrs: AttributeSet?) : CircleIndicator2(context, attrs) {

    /**
     * Set only by attachToRecyclerView here, and read on every indicator callback to reach the
     * current adapter.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    override fun animatePageSelected(position: Int) {
        recyclerView?.let {
            val adapter = it.adapter
            adapter?.let { ada ->
                if (ada is CarouselAdapter<*, *>) {
                    // For example, with dataSize 5, position 12 selects dot 2.
                    super.animatePageSelected(position % ada.dataSize)
                } else {
                    super.animatePageSelected(position)
                }
            }
        }
    }

    override fun createIndicators(count: Int, currentPosition: Int) {
        recyclerView?.let {
            val adapter = it.adapter
            adapter?.let { ada ->
                if (ada is CarouselAdapter<*, *> && ada.getItemCount() > 0) {
                    val realCount = ada.dataSize
                    super.createIndicators(realCount, currentPosition % realCount)
                } else {
                    super.createIndicators(count, currentPosition)
                }
            }
        }
    }

    override fun attachToRecyclerView(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
    ) {
        super.attachToRecyclerView(recyclerView, snapHelper)
        // The field is stored after the superclass call, so indicator callbacks made during that
        // call still see the earlier value, or null on the first attach.
        this.recyclerView = recyclerView
    }
}
