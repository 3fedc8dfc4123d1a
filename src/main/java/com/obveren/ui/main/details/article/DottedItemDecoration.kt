/*
 * Draws dotted dividers over a RecyclerView: one row of filled dots along the bottom edge of every
 * attached child, and one along the top of the first attached child. Dot size, spacing, band
 * height and color come from resources. The dots span the parent's width between its horizontal
 * paddings.
 */
package com.obveren.ui.main.details.article

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ColorResources
import app.res.DimenResources

import util.DeviceUtil

class DottedItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The paint is lazy, but init reads it at construction, so it is created at once.
     */
    private val paint: Paint by lazy { Paint() }

    private val dividerHeight = DeviceUtil.getDimenPx(context, DimenResources.dot_divider_height)
    private val dotRadius = DeviceUtil.getDimenPx(context, DimenResources.dot_radius)
    private val dotSpacing = DeviceUtil.getDimenPx(context, DimenResources.dot_spacing)

    init {
        paint.color = ContextCompat.getColor(context, ColorResources.divider_color)
        paint.style = Paint.Style.FILL
    }

    /**
     * Each dot starts at the loop position, and the step is one diameter plus the spacing. For
     * example, radius 2 and spacing 4 give a step of 8, with dot centers at left+2, left+10, and
     * so on. The step must be positive, or the range throws. Dots are centered vertically in the
     * band.
     */
    fun drawDots(c: Canvas, top: Int, bottom: Int, dividerLeft: Int, dividerRight: Int) {
        for (i in dividerLeft until dividerRight step (dotRadius * 2 + dotSpacing)) {
            c.drawCircle(i + dotRadius.toFloat(), (top + bottom) / 2f, dotRadius.toFloat(), paint)
        }
    }

    /**
     * onDrawOver runs after the children draw, so the dots sit on top of item content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bottom divider band ends at the outer edge of the child's bottom margin.
            val bottom = child.bottom + params.bottomMargin

            // Draw bottom dotted divider
            drawDots(c, bottom - dividerHeight, bottom, left, right)

            // Draw top dotted divider for topmost item
            if (i == 0) {
                val top = child.top - params.topMargin
                drawDots(c, top, top + dividerHeight, left, right)
            }
        }
    }
}
