package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view that tells its listener each time a scroll reaches the edge of the content (the
 * clamped flags say on which axis).
 */
class OverScrolledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface OnOverScrolledListener {
        fun onOverScrolled2(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    private var onOverScrolledListener: OnOverScrolledListener? = null

    fun setOnOverScrolledListener(listener: OnOverScrolledListener) {
        onOverScrolledListener = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        onOverScrolledListener?.onOverScrolled2(scrollX, scrollY, clampedX, clampedY)
    }
}
