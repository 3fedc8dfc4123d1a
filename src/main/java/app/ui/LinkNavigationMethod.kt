package app.ui

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method for text with links: a tapped mailto link opens the mail app, any other link
 * opens in a custom tab.
 */
class LinkNavigationMethod(private val context: Context) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        val url = span.url
        if (url.startsWith("mailto:", ignoreCase = true)) {
            context.sendEmail(Uri.parse(url))
        } else {
            context.openInCustomTab(url, url)
        }
        return true
    }
}

/**
 * A tapped link in this text goes to onClick with its URL instead of being opened; taps elsewhere
 * behave as with LinkMovementMethod.
 */
fun TextView.setUrlSpanClickListener(onClick: (String) -> Unit) {
    movementMethod = object : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                ?: return super.onTouchEvent(widget, buffer, event)
            onClick(span.url)
            return true
        }
    }
}
