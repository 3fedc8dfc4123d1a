package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.DrawableRes
import com.obveren.content.model.PagingInfo

/**
 * Page picker under a listing: a previous arrow, a window of page numbers around the current page
 * (shown counted from 1) and a next arrow. A tap reports the page as PagingInfo counts it, from 0.
 */
class PagingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnPageClickListener {
        fun onPageClick(page: Int)
    }

    private var listener: OnPageClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setOnClickListener(listener: OnPageClickListener?) {
        this.listener = listener
    }

    /**
     * Redraws the picker for pagingInfo; nothing shows for a single page or none. compact shows
     * three page numbers instead of five.
     */
    fun updatePaging(pagingInfo: PagingInfo?, compact: Boolean = false) {
        removeAllViews()
        val total = pagingInfo?.totalPage ?: 0
        if (total <= 1) return
        val current = pagingInfo!!.currentPage.coerceIn(0, total - 1)
        val window = if (compact) 3 else 5
        val first = (current - window / 2).coerceIn(0, maxOf(0, total - window))
        val last = minOf(total - 1, first + window - 1)

        addView(arrow(DrawableRes.ic_arrow_left_selector, current - 1, current > 0))
        for (page in first..last) {
            addView(TextView(context).apply {
                text = (page + 1).toString()
                gravity = Gravity.CENTER
                setBackgroundResource(DrawableRes.btn_page_index_selector)
                isSelected = page == current
                setOnClickListener { if (page != current) listener?.onPageClick(page) }
            }, pageParams())
        }
        addView(arrow(DrawableRes.ic_arrow_right_selector, current + 1, current < total - 1))
    }

    private fun arrow(icon: Int, target: Int, enabled: Boolean) = ImageView(context).apply {
        setImageResource(icon)
        isEnabled = enabled
        setOnClickListener { if (enabled) listener?.onPageClick(target) }
    }.also { it.layoutParams = pageParams() }

    private fun pageParams(): LayoutParams {
        val size = (36 * resources.displayMetrics.density).toInt()
        return LayoutParams(size, size).apply {
            val margin = (4 * resources.displayMetrics.density).toInt()
            setMargins(margin, 0, margin, 0)
        }
    }
}
