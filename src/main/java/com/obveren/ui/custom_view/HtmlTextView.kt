package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.setHtmlText as showHtml

/** A text view the layouts use for text that arrives as HTML (briefs, captions, descriptions). */
open class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtmlText(html: String?) = showHtml(html)
}
