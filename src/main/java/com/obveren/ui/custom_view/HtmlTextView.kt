package com.obveren.ui.custom_view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.ui.setHtmlText as showHtml

/** A text view the layouts use for text that arrives as HTML (briefs, captions, descriptions). */
open class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtmlText(html: String?) = showHtml(html)

    /** Plain e-mail addresses in the text become mailto links; those already in a tag stay as they are. */
    protected fun replaceEmailPlaceholders(text: String): String =
        EMAIL.replace(text) { "<a href=\"mailto:${it.value}\">${it.value}</a>" }

    /** The HTML as styled, clickable text without the trailing line breaks of the last block. */
    protected fun toSpannable(html: String): Spannable =
        SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd())

    private companion object {
        val EMAIL = Regex("(?<![\\w.+:>\"'/-])[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+(?![^<]*</a>)")
    }
}
