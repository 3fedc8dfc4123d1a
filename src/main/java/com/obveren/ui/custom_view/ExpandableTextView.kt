/*
 * Text view that shares drag gestures with an enclosing ViewPager2. On each touch it finds the
 * nearest ViewPager2 ancestor. While the text can still scroll along the pager's axis, it asks the
 * parent chain not to intercept, so drags scroll the text instead of flipping pages. setScrollable
 * turns both this and scrolling off. setEllipsizeText loads text with link handling, and the
 * nested DelayedClickListener tells single taps from repeated taps by waiting a short delay.
 */
package com.obveren.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.viewpager2.widget.ViewPager2

import app.ui.LinkNavigationMethod

import kotlin.math.abs

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    HtmlTextView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    /**
     * Once set during a gesture, later moves skip the decision. It is cleared on up or cancel.
     */
    private var intercepting = false
    /**
     * Distance in pixels a finger must move before the motion counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(getContext()).scaledTouchSlop
    private var scrollable: Boolean = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { handleParentIntercept(it) }
        return super.onTouchEvent(ev)
    }

    private fun getParentViewPager(): ViewPager2? {
        var current: View? = parent as? View
        while (current != null && current !is ViewPager2) {
            current = current.parent as? View
        }
        return current as? ViewPager2
    }

    fun canScrollInOrientation(orientation: Int, velocity: Float): Boolean {
        // A movement is turned into a scroll direction with the opposite sign: a positive delta
        // (finger moving right or down) checks scrolling toward the start, direction -1. Any
        // orientation other than the pager's two throws.
        val direction = -Math.signum(velocity).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> canScrollHorizontally(direction)
            ViewPager2.ORIENTATION_VERTICAL -> canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        }
    }

    fun canScrollVerticallyAny(): Boolean {
        return canScrollVertically(1) || canScrollVertically(-1)
    }

    fun handleParentIntercept(event: MotionEvent) {
        // Returns early when there is no pager ancestor, when scrolling is off, or when the text
        // fits and cannot scroll either way.
        val viewpager = getParentViewPager() ?: return
        val orientation = viewpager.orientation
        if (!scrollable) return
        if (!canScrollInOrientation(orientation, -1f) && !canScrollInOrientation(orientation, 1f)) {
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // The gesture is claimed at once on down, so the pager cannot take it before the
                // slop is exceeded.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY

                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // The pager's own axis counts half. On a horizontal pager, 20 px across and 30 px
                // down gives 10 against 30, so the vertical movement wins.
                val absPivotX = abs(deltaX) * if (isHorizontal) 0.5f else 1f
                val absPivotY = abs(deltaY) * if (isHorizontal) 1f else 0.5f

                val stopRequestingLock = {
                    parent.requestDisallowInterceptTouchEvent(false)
                    intercepting = false
                }

                when {
                    intercepting -> Unit
                    absPivotX > touchSlop || absPivotY > touchSlop -> {
                        when {
                            // When the winning axis is across the pager's axis, the parent may
                            // intercept again. Otherwise the text keeps the gesture only if it can
                            // still scroll in the drag's direction.
                            isHorizontal == (absPivotY > absPivotX) ->
                                stopRequestingLock()
                            canScrollInOrientation(orientation, if (isHorizontal) deltaX else deltaY) -> {
                                intercepting = true
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                            else -> stopRequestingLock()
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                intercepting = false
            }
        }
    }

    /**
     * While scrollable is false, every scroll request, whether programmatic or from touch, is
     * dropped.
     */
    override fun scrollTo(x: Int, y: Int) {
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setEllipsizeText(text: String?) {
        // Cleared first, so null input leaves the view empty rather than showing old text.
        setText("")
        text?.let { txt ->
            val replacedString = replaceEmailPlaceholders(txt)
            val spanned = toSpannable(replacedString)
            movementMethod = LinkNavigationMethod(context)
            setText(spanned)
        }
    }

    fun setScrollable(scrollable: Boolean) {
        if (!scrollable) {
            // Resetting has to happen before the flag is cleared, because scrollTo is ignored once
            // scrollable is false.
            scrollTo(0, 0)
        }
        isVerticalScrollBarEnabled = scrollable
        this.scrollable = scrollable
    }

    /**
     * A tap is reported delayMillis after it: as onMultiClick when more taps arrive within that
     * time, else as onSingleClick.
     */
    class DelayedClickListener(
        private val delayMillis: Long = 300L,
    ) : OnClickListener {
        private var clickCount = 0
        private val handler = Handler(Looper.getMainLooper())
        private var callback: ClickCallback? = null
        /**
         * Only one timer runs per burst of taps; clickCount collects the taps that arrive during
         * it.
         */
        private var clickPending = false

        fun setCallback(callback: ClickCallback?) {
            this.callback = callback
        }

        override fun onClick(view: View) {
            clickCount++
            if (!clickPending) {
                clickPending = true
                handler.postDelayed(
                    {
                        if (clickCount >= 2) {
                            callback?.onMultiClick(view)
                        } else {
                            callback?.onSingleClick(view)
                        }
                        clickCount = 0
                        clickPending = false
                    },
                    delayMillis,
                )
            }
        }
    }

    /**
     * Receives the result of DelayedClickListener on the main thread, after its delay.
     */
    interface ClickCallback {
        fun onSingleClick(v: View)

        fun onMultiClick(v: View)
    }
}
