package com.obveren.ui.custom_view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.ui.setHtmlText as showHtml

/**
 * A text view the layouts use for text that arrives as HTML (briefs, captions, descriptions). The
 * bullets of HTML lists take the colour, radius and spacing set here.
 */
open class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @ColorInt
    private var bulletColor: Int? = null
    private var bulletRadius: Int? = null
    private var bulletGap: Int? = null

    fun setHtmlText(html: String?) {
        showHtml(html)
        text = styleBullets(text)
    }

    fun setBulletsColor(@ColorInt color: Int) {
        bulletColor = color
    }

    fun setBulletRadius(@DimenRes radius: Int) {
        bulletRadius = resources.getDimensionPixelSize(radius)
    }

    /** The gap between a bullet and its text, in pixels. */
    fun setBulletSpacing(gap: Int) {
        bulletGap = gap
    }

    /** Plain e-mail addresses in the text become mailto links; those already in a tag stay as they are. */
    protected fun replaceEmailPlaceholders(text: String): String =
        EMAIL.replace(text) { "<a href=\"mailto:${it.value}\">${it.value}</a>" }

    /** The HTML as styled, clickable text without the trailing line breaks of the last block. */
    protected fun toSpannable(html: String): Spannable =
        styleBullets(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd())

    /** The list bullets redrawn with the set colour, radius and gap; text without bullets stays as it is. */
    private fun styleBullets(source: CharSequence): Spannable {
        val styled = SpannableStringBuilder(source)
        if (bulletColor == null && bulletRadius == null && bulletGap == null) return styled
        for (span in styled.getSpans(0, styled.length, BulletSpan::class.java)) {
            val start = styled.getSpanStart(span)
            val end = styled.getSpanEnd(span)
            styled.removeSpan(span)
            styled.setSpan(
                BulletSpan(bulletGap ?: span.gapWidth, bulletColor ?: currentTextColor, bulletRadius ?: span.bulletRadius),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return styled
    }

    private companion object {
        val EMAIL = Regex("(?<![\\w.+:>\"'/-])[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+(?![^<]*</a>)")
    }
}
