package com.obveren.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import app.ui.widgets.FlingRunnable
import app.ui.widgets.ZoomScaleListener

/**
 * Gallery image that fits the view and zooms: pinch (ZoomScaleListener), double-tap between fit
 * and 2.5x, drag and fling (FlingRunnable) while zoomed. zoomMatrix holds the zoom on top of the
 * fit, so its scale is 1 at fit; the image never leaves an empty edge where it is larger than the
 * view, and stays centred where it is smaller.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val zoomMatrix = Matrix()
    val values = FloatArray(9)
    var lastScale = 1f
    val scroller = OverScroller(context)

    private val fitMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this))
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentScale() <= 1f || scaleDetector.isInProgress) return false
            onScroll(-distanceX, -distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (currentScale() <= 1f) return false
            scroller.forceFinished(true)
            scroller.fling(0, 0, velocityX.toInt(), velocityY.toInt(),
                -width * 4, width * 4, -height * 4, height * 4)
            postOnAnimation(FlingRunnable(this@ZoomImageView))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (currentScale() > 1f) 1f else DOUBLE_TAP_SCALE, e.x, e.y)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, a pager around the view must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(currentScale() > 1f || event.pointerCount > 1)
        return true
    }

    /** Scales by factor around the focus point. */
    fun zoom(factor: Float, focusX: Float, focusY: Float) {
        zoomMatrix.postScale(factor, factor, focusX, focusY)
        applyMatrix()
    }

    /** Scales to the given zoom (1 = fit) around the focus point. */
    fun zoomTo(scale: Float, focusX: Float, focusY: Float) {
        zoom(scale / currentScale(), focusX, focusY)
    }

    /** Moves the zoomed image by dx, dy, within its bounds. */
    fun onScroll(dx: Float, dy: Float) {
        zoomMatrix.postTranslate(dx, dy)
        applyMatrix()
    }

    private fun currentScale(): Float {
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun resetZoom() {
        scroller.forceFinished(true)
        zoomMatrix.reset()
        lastScale = 1f
        val d = drawable
        fitMatrix.reset()
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            fitMatrix.setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    private fun applyMatrix() {
        val d = drawable
        drawMatrix.set(fitMatrix)
        drawMatrix.postConcat(zoomMatrix)
        if (d != null) {
            bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            drawMatrix.mapRect(bounds)
            val dx = edgeShift(bounds.left, bounds.right, width.toFloat())
            val dy = edgeShift(bounds.top, bounds.bottom, height.toFloat())
            if (dx != 0f || dy != 0f) {
                zoomMatrix.postTranslate(dx, dy)
                drawMatrix.postTranslate(dx, dy)
            }
        }
        imageMatrix = drawMatrix
    }

    /** The shift that centres a side smaller than the view, or closes a gap at either edge. */
    private fun edgeShift(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    private companion object {
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}
