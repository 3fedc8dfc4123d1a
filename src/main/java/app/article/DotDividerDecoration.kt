/*
 * Draws a row of dots over the RecyclerView along the bottom edge of each attached child, and also
 * along the top edge of the first child. Sizes come from dimension resources read once at
 * construction. One fill paint is shared by every dot.
 */
package app.article

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.res.DimenResources
import app.res.ColorResources

class DotDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val dividerHeight = context.getDimensionPixelSize(DimenResources.dot_divider_height)
    private val dotRadius = context.getDimensionPixelSize(DimenResources.dot_radius)
    private val dotSpacing = context.getDimensionPixelSize(DimenResources.dot_spacing)
    private val paint by lazy { createPaint() }

    init {
        // This first use of paint runs the lazy initializer, so the Paint exists from
        // construction.
        paint.color = ContextCompat.getColor(context, ColorResources.divider_color)
        paint.style = Paint.Style.FILL
    }

    private fun createPaint(): Paint {
        return Paint()
    }

    private fun drawDots(canvas: Canvas, top: Int, bottom: Int, left: Int, right: Int) {
        var startX = left
        // Dots step by 2*radius + spacing. With radius 2 and spacing 4 from left 0 to right 20,
        // starts 0, 8 and 16 give centres 2, 10 and 18. A step of zero would never end the loop.
        while (startX < right) {
            canvas.drawCircle(
                (startX + dotRadius).toFloat(),
                (top + bottom) / 2f,
                dotRadius.toFloat(),
                paint
            )
            startX += dotRadius * 2 + dotSpacing
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The band ends at the outer edge of the bottom margin and extends dividerHeight
            // upward.
            var top = child.bottom + layoutParams.bottomMargin
            drawDots(c, top - dividerHeight, top, left, right)
            if (i == 0) {
                top = child.top - layoutParams.topMargin
                drawDots(c, top, top + dividerHeight, left, right)
            }
        }
    }
}
