package app.ui

import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.obveren.settings.model.TextSize
import com.obveren.ui.main.short_forms.ShortFormTextSize
import java.util.WeakHashMap

/** Null, empty and blank strings have no text. */
fun String?.hasText(): Boolean = !isNullOrBlank()

/** The number a field takes when the response gives none. */
fun defaultInt(): Int = 0

/** The HTML as styled text, entities decoded, without the trailing line breaks of the last block. */
private fun String.fromHtmlTrimmed(): CharSequence {
    val spanned: Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return spanned.trimEnd()
}

/** Shows the HTML as styled text; null shows nothing. */
fun TextView.setHtmlText(html: String?) {
    text = html?.fromHtmlTrimmed() ?: ""
}

/** For titles and labels that carry HTML entities and symbols (&amp;, &#8216;, <i>...). */
fun TextView.setHtmlTextWithSymbols(html: String?) = setHtmlText(html)

/** Shows the HTML, or hides the view when there is nothing to show. */
fun TextView.setHtmlTextOrHide(html: String?) {
    visible(html.hasText())
    if (html.hasText()) setHtmlText(html)
}

/**
 * Shows the html; when it is empty or only emptyValue (the feed's "nothing here" mark), the view
 * keeps its place but is not shown.
 */
fun TextView.setHtmlTextOrInvisible(html: String?, emptyValue: String) {
    val show = html.hasText() && html != emptyValue
    visibility = if (show) View.VISIBLE else View.INVISIBLE
    if (show) setHtmlText(html)
}

/** Shows the text, or hides the view when there is nothing to show. */
fun TextView.setTextOrHide(value: String?) {
    visible(value.hasText())
    if (value.hasText()) text = value
}

/** VISIBLE when true, GONE when false. */
fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Fades the view out and in every half second until its animation is cleared. */
fun View.startBlinking() {
    startAnimation(AlphaAnimation(1f, 0f).apply {
        duration = 500
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}

/** The text size each view had before its first scaling, so repeated scaling does not compound. */
private val baseTextSizes = WeakHashMap<TextView, Float>()

/** Sets the view's text to its own size times the reader's text size setting. */
fun TextView.scaleTextSize(textSize: TextSize) {
    val base = baseTextSizes.getOrPut(this) { this.textSize }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, base * textSize.scale)
}

/**
 * The short-form cards' text size: scales from the view's first size, as scaleTextSize does.
 */
fun TextView.setShortFormTextSize(textSize: ShortFormTextSize) {
    val base = baseTextSizes.getOrPut(this) { this.textSize }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, base * textSize.scale)
}

/**
 * Whether the laid-out text does not show in full: more lines than maxLines, an ellipsized last
 * line, or text taller than the view. False before the first layout.
 */
fun TextView.isTextTruncated(): Boolean {
    val textLayout = layout ?: return false
    val lines = textLayout.lineCount
    return lines > maxLines ||
        (lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0) ||
        textLayout.height > height - totalPaddingTop - totalPaddingBottom
}
