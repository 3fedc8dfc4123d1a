package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** An HtmlTextView that reports its height after each layout pass to onLayoutChanged. */
class LayoutCallbackHtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HtmlTextView(context, attrs) {

    var onLayoutChanged: ((View, Int) -> Unit)? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onLayoutChanged?.invoke(this, bottom - top)
    }
}
