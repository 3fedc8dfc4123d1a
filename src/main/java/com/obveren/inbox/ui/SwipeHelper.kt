/*
 * Shows tappable action buttons behind RecyclerView rows swiped left. While a row is dragged,
 * onChildDraw asks the subclass for buttons, caches them per position, shrinks the drag offset to
 * their total width and paints them. onSwiped then marks that row as open and makes its buttons
 * the tap targets. Touches inside the open row's height go to the gesture detector, which hits a
 * button. Touches outside the row, and the list's scroll reaching idle, rebind the row through
 * notifyItemChanged, which closes it.
 */
package com.obveren.inbox.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.reportException
import java.util.LinkedList
import java.util.Queue

/**
 * The constructor attaches the ItemTouchHelper and replaces the RecyclerView's touch listener, so
 * each RecyclerView should get at most one instance.
 */
abstract class SwipeHelper constructor(context: Context, private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Adapter position of the row left open, or -1 when no row is open.
     */
    private var swipedPosition: Int = -1
    /**
     * Starts at 0.5 of the row width and is raised in onSwiped: with two buttons it becomes 200
     * row widths, which no drag reaches.
     */
    private var swipeThreshold = 0.5f
    private var gestureDetector: GestureDetector

    /**
     * Swipe directions feed getMovementFlags through super; onChildDraw and onSwiped also check
     * this flag.
     */
    var swipeEnabled = true
        set(value) {
            field = value
            if (value) {
                setDefaultSwipeDirs(ItemTouchHelper.LEFT)
            } else {
                setDefaultSwipeDirs(0)
            }
        }

    /**
     * Filled lazily while dragging and cleared on every onSwiped, so fillButtons runs again for
     * the next drag.
     */
    private val buttonsByPosition: MutableMap<Int, MutableList<SwipeButton>> = HashMap()

    // Positions whose rows still show their buttons; each position is queued at most once
    private var recoverQueue: Queue<Int> = object : LinkedList<Int>() {
        // The contains check is linear in the queue length; a duplicate returns false and leaves
        // the queue unchanged.
        override fun add(intLeft: Int): Boolean {
            return if (contains(intLeft)) false else super.add(intLeft)
        }
    }

    /*
      Gesture Detector
     */
    private var items: MutableList<SwipeButton> = ArrayList()

    /**
     * Taps are confirmed only after the double-tap timeout, and only the first button whose drawn
     * rect holds the point is clicked.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in items) {
                if (button.handleTouch(e.x, e.y)) {
                    break
                }
            }
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener: View.OnTouchListener = View.OnTouchListener { _, event: MotionEvent ->
        onTouch(event)
    }

    /**
     * The detector must exist before touches arrive; the helper is attached last.
     */
    init {
        this.gestureDetector = GestureDetector(context, gestureListener)
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the open row is rebound and closes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyItemChangedAt(swipedPosition)
                    swipedPosition = -1
                }
            }
        })
        this.recyclerView.setOnTouchListener(touchListener)
        attachItemTouchHelper()
    }

    /**
     * Raw coordinates and the global visible rect are both in screen space. Only the vertical band
     * is tested, so a tap anywhere at the row's height goes to the detector. If the open row has
     * no view holder (off screen), the event is ignored.
     */
    private fun onTouch(event: MotionEvent): Boolean {
        if (swipedPosition < 0) return false
        val point = Point(event.rawX.toInt(), event.rawY.toInt())
        run {
            val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPosition)
            if (swipedViewHolder != null) {
                val swipedItem = swipedViewHolder.itemView
                val rect = Rect()
                swipedItem.getGlobalVisibleRect(rect)
                if (event.action == MotionEvent.ACTION_DOWN
                    || event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_MOVE
                ) {
                    if (rect.top < point.y && rect.bottom > point.y) {
                        return gestureDetector.onTouchEvent(event)
                    }
                    // swipedPosition is cleared before recoverItems, because recoverItems skips
                    // the current open position.
                    recoverQueue.add(swipedPosition)
                    swipedPosition = -1
                    recoverItems()
                }
            }
        }
        // Returning false lets the RecyclerView handle the event as usual, for example scrolling.
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows without an adapter position, such as ones being removed, get no flags and cannot be
        // dragged.
        return if (viewHolder.absoluteAdapterPosition < 0) {
            0
        } else super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag directions are 0, so reordering never happens.
        return false
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    /**
     * A tenth of the default escape velocity lets a light fling complete the swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 0.1f * defaultValue
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return 5.0f * defaultValue
    }

    private fun attachItemTouchHelper() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /**
     * Buttons are drawn right to left in list order, so the first one appended sits at the row's
     * right edge.
     */
    abstract fun fillButtons(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeButton>)

    private fun drawButtons(
        canvas: Canvas,
        itemView: View,
        buttons: List<SwipeButton>,
        position: Int,
        dX: Float
    ) {
        // Each button gets an equal slice of the exposed strip. For example, a -300 offset with 3
        // buttons gives three 100 px rects ending at the row's right edge.
        var right = itemView.right.toFloat()
        val dButtonWidth = -1 * dX / buttons.size
        for (button in buttons) {
            val left = right - dButtonWidth
            button.draw(
                canvas,
                RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                position
            )
            right = left
        }
    }

    @Synchronized
    private fun recoverItems(): Boolean {
        val recovered = recoverQueue.isNotEmpty()
        while (!recoverQueue.isEmpty()) {
            val position = recoverQueue.poll()
            if (position != null && position > -1 && position != swipedPosition) {
                notifyItemChangedAt(position)
            }
        }
        return recovered
    }

    fun notifyItemChangedAt(position: Int) {
        // A missing adapter counts as zero items, so nothing is notified.
        if ((position > -1
                    && position < (recyclerView.adapter?.itemCount ?: 0))
        ) {
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    fun notifyAndClearQueue() {
        // A full rebind covers every queued row, so the queue is dropped; swipedPosition is left
        // as it is.
        recyclerView.adapter?.notifyDataSetChanged()
        recoverQueue.clear()
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.absoluteAdapterPosition
        val itemView = viewHolder.itemView
        var newDX = dX
        if (position < 0 || !swipeEnabled) return
        // Only left drags in the swipe state draw buttons; otherwise the raw dX is passed on.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buttons: MutableList<SwipeButton> = if (!buttonsByPosition.containsKey(position)) {
                val send: MutableList<SwipeButton> = ArrayList()
                fillButtons(viewHolder, send)
                buttonsByPosition[position] = send
                send
            } else {
                buttonsByPosition[position] ?: ArrayList()
            }
            // At a full swipe, dX equals minus the width, so newDX is -200 per button: each button
            // is 200 px wide. With width 1000, 2 buttons and dX -100, the offset becomes -40.
            newDX = buttons.size * dX * 200 / itemView.width
            drawButtons(canvas, itemView, buttons, position, newDX)
        }
        // super translates the row by the scaled offset, exposing exactly the painted strip.
        super.onChildDraw(canvas, recyclerView, viewHolder, newDX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition
        if (!swipeEnabled || position < 0) return
        // The previously open row is queued so that it closes.
        if (swipedPosition != position && swipedPosition > -1) {
            recoverQueue.add(swipedPosition)
        }
        swipedPosition = position
        if (buttonsByPosition.containsKey(swipedPosition)) {
            // The tap targets become this row's cached buttons; without a cache, the old list is
            // emptied so earlier buttons stop taking taps.
            items = buttonsByPosition[swipedPosition] ?: ArrayList()
        } else {
            items.clear()
        }
        buttonsByPosition.clear()
        // With zero buttons the threshold becomes 0.
        swipeThreshold = 0.5f * items.size * 200
        recoverItems()
    }

    class SwipeButton(
        private val icon: Drawable?,
        private val color: Int,
        private val text: String,
        private val textColor: Int,
        private val clickListener: ButtonClickListener,
    ) {
        /**
         * Set on each draw; a button that has never been drawn ignores taps.
         */
        private var rect: RectF? = null
        private var position = 0
        private fun drawIcon(
            iconArg: Drawable, canvas: Canvas, rectArg: RectF
        ): Float {
            try {
                // The icon is centred 100 px left of the right edge. For a 48 px icon on a rect
                // ending at 1000, the bounds run from 876 to 924, with left clamped to the rect.
                // It is vertically centred, then raised 10 px.
                val w = iconArg.intrinsicWidth / 2
                val top = rectArg.top + (rectArg.height() - iconArg.intrinsicHeight) / 2
                val bottom = top + iconArg.intrinsicHeight
                val right = rectArg.right
                val left = (right - 100 - w).coerceAtLeast(rectArg.left)
                val padding = 10
                val finalBottom = bottom - padding
                iconArg.setBounds(
                    left.toInt(),
                    (top - padding).toInt(),
                    (right - (100 - w)).toInt(),
                    finalBottom.toInt()
                )
                iconArg.draw(canvas)
                // The icon's bottom is returned so the text can be placed below it.
                return finalBottom
            } catch (e: Exception) {
                reportException(e)
            }
            // On failure 0 is returned, so the text falls back to the vertical centre.
            return 0f
        }

        private fun drawText(
            canvas: Canvas, textArg: String, textColorArg: Int, iconBottomArg: Float, rectArg: RectF
        ) {
            try {
                val textPaint = Paint()
                textPaint.color = textColorArg
                textPaint.textSize = 25.0f

                // The baseline is the rect centre or the icon bottom plus 30, whichever is lower.
                val y = rectArg.centerY().coerceAtLeast(iconBottomArg)
                val left = rectArg.right - 100
                val x = left.coerceAtLeast(rectArg.left)

                val padding = 30
                // Text is centred on the same x as the icon, unless that point lies within 30 px
                // of the rect's left edge; then it starts there, left-aligned.
                textPaint.textAlign =
                    if (x - padding > rectArg.left) Paint.Align.CENTER else Paint.Align.LEFT

                canvas.drawText(textArg, x, y, textPaint)
            } catch (e: Exception) {
                reportException(e)
            }

        }

        fun draw(canvas: Canvas, rectArg: RectF, position: Int) {
            val paint = Paint()

            // Add background
            paint.color = color
            canvas.drawRect(rectArg, paint)

            //Add icon
            var iconBottom = 0f
            if (icon != null) {
                iconBottom = 30 + drawIcon(icon, canvas, rectArg)
            }

            //Add Text
            drawText(canvas, text, textColor, iconBottom, rectArg)

            // Coordinates are in the RecyclerView's canvas space, matching the MotionEvent x and y
            // used by handleTouch.
            rect = rectArg
            this.position = position
        }

        fun handleTouch(dx: Float, dy: Float): Boolean {
            val bounds = rect
            if (bounds != null && bounds.contains(dx, dy)) {
                clickListener.onClick(position)
                return true
            }
            return false
        }

    }

    /**
     * Receives the adapter position recorded when the button was last drawn.
     */
    fun interface ButtonClickListener {
        fun onClick(pos: Int)
    }

    companion object

}
