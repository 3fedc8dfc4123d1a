/*
 * Applies a font resource to text by swapping the paint's typeface. Both the draw and measure
 * callbacks go through applyFont, so the text is measured with the same typeface it is drawn with.
 */
package app.ui

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Span that applies a font resource to both drawing and measuring of the text.
 */
open class FontSpan(
    val context: Context,
    @FontRes val fontResId: Int
) : MetricAffectingSpan() {

    fun applyFont(paint: Paint) {
        val typeface = ResourcesCompat.getFont(context, fontResId)
        // A null font leaves the paint's existing typeface in place.
        if (typeface != null) {
            paint.typeface = typeface
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyFont(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFont(paint)
    }
}
