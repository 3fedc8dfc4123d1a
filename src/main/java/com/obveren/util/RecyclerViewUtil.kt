/*
 * Helpers for scrolling views, as RecyclerView and NestedScrollView extensions plus one free
 * function. Some add item decorations that set dividers and spacing, attach a snap helper, or move
 * the list to a position or offset. The visibility helpers turn scroll events into show/hide calls
 * on another view through setVisibilityAnimated. They hide it while content scrolls down, and show
 * it when scrolling back up past a percentage, or when the end of the content is reached.
 * getScrollPercent supplies that percentage to the RecyclerView listener.
 */
package com.obveren.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.ui.setVisibilityAnimated
import kotlin.math.roundToInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

/**
 * The decoration is added only when the drawable resolves to non-null; any exception thrown while
 * loading it is caught, and the list then gets no divider.
 */
fun RecyclerView.addDividerDecoration(drawableResId: Int, orientation: Int) {
    try {
        ResourcesCompat.getDrawable(context.resources, drawableResId, context.theme)?.let {
            val decorator = DividerItemDecoration(context, orientation)
            decorator.setDrawable(it)
            addItemDecoration(decorator)
        }
    } catch (e: Exception) {
    }
}

fun RecyclerView.addLastItemOffset(offset: Int, horizontal: Boolean) {
    this.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the child bound to the adapter's last position gets the extra right
            // (horizontal) or bottom (vertical) space; the other edges of every item keep what
            // other decorations set.
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0

            if (itemPosition == itemCount - 1) {
                if (horizontal)
                    outRect.right = offset
                else
                    outRect.bottom = offset
            }
        }
    })
}

fun RecyclerView.attachSnapHelper(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior,
    onSnapPositionChangeListener: SnapOnScrollListener.OnSnapPositionChangeListener
) {

    // The snap helper is attached first, then a SnapOnScrollListener that receives the same helper
    // is added, so both work on this list.
    snapHelper.attachToRecyclerView(this)
    this.addOnScrollListener(
        SnapOnScrollListener(
            snapHelper,
            behavior,
            onSnapPositionChangeListener
        )
    )
}

/**
 * Vertical scroll position as a whole percent of the scrollable distance, e.g. range 2000, extent
 * 1000 and offset 250 give 250*100/1000 = 25.
 */
fun getScrollPercent(recyclerView: RecyclerView): Int {
    val scrollExtent = recyclerView.computeVerticalScrollExtent()
    val scrollRange = recyclerView.computeVerticalScrollRange()
    val scrolledArea = recyclerView.computeVerticalScrollOffset()
    // When all content fits (range equals extent) there is nothing to scroll, so 0 is returned
    // instead of dividing by zero.
    return if (scrollRange == scrollExtent) {
        0
    } else {
        val percent = scrolledArea * 100f / (scrollRange - scrollExtent)
        percent.roundToInt()
    }
}

fun RecyclerView.addSwipeInterceptor() {
    // touchedX and touchX are captured by the listener below and persist across events, so each
    // gesture's ACTION_DOWN x is compared with every later ACTION_MOVE.
    var touchedX = 0f
    var touchX = 0f
    addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return false

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchedX = e.x
                }

                MotionEvent.ACTION_MOVE -> {
                    touchX = e.x
                    val movingRight = touchX - touchedX > 0f
                    val movingLeft = touchX - touchedX < 0f

                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = layoutManager.itemCount

                    // At the edge means dragging left while the last item is fully visible, or
                    // dragging right while the first is. With no horizontal movement both flags
                    // are false, so the list keeps the gesture.
                    val isAtEdge =
                            (movingLeft && lastVisibleItemPosition == itemCount - 1) ||
                            (movingRight && firstVisibleItemPosition == 0)

                    // Away from an edge the parent is told not to intercept, so the list scrolls.
                    // At an edge the parent may take the drag, e.g. to swipe to another page.
                    rv.parent.requestDisallowInterceptTouchEvent(!isAtEdge)
                }
            }
            // Always false, so this listener never consumes events; the list's own touch handling
            // still runs.
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    })
}

fun RecyclerView.createDivider(
    drawableRes: Int,
    orientation: Int
): DividerItemDecoration {
    // Built before the try so a vertical, default-drawable divider can be returned if construction
    // or drawable loading throws.
    val fallbackDecoration =
            DividerItemDecoration(context, RecyclerView.VERTICAL)
    return try {
        val decoration= DividerItemDecoration(context, orientation)
        val drawable = AppCompatResources.getDrawable(context, drawableRes)
        // With a null drawable the decoration keeps the default divider it reads from the theme.
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        decoration
    } catch (e: Exception) {
        fallbackDecoration
    }
}


fun NestedScrollView.bindScrollVisibility(target: View?) {
    if (target == null) return

    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
        if (scrollY > 0) {
            when {
                scrollY > oldScrollY -> target.setVisibilityAnimated(visible = false, 48)

                scrollY in 1 until oldScrollY -> {
                    v.getChildAt(0)?.let {
                        target.setVisibilityAnimated(visible = scrollY * 100 / it.bottom > 14, 48)
                    }
                }

                else -> target.setVisibilityAnimated(visible = false, 48)
            }

            val lastChild = v.getChildAt(0)
            // Once the bottom of the content is on screen, the target is shown, overriding the
            // hide from the when above.
            if (lastChild.bottom <= this.height + scrollY) {
                target.setVisibilityAnimated(visible = true, 48)
            }
        } else {
            target.setVisibilityAnimated(visible = false, 48)
        }
    })
}

/**
 * target is shown or hidden from scroll direction and scroll percent; hideOnScrollTarget, when
 * given, is hidden on every downward scroll and shown on every upward one.
 */
fun RecyclerView.addScrollVisibilityListener(
    target: View?,
    threshold: Int = 12,
    hideOnScrollTarget: View? = null,
    onScrollAction: (() -> Unit)? = null
) {
    if (target == null) return

    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                // onScrollAction runs only when hideOnScrollTarget is set, and on each downward
                // onScrolled call, not once per gesture.
                dy > 0 -> {
                    hideOnScrollTarget?.let {
                        onScrollAction?.invoke()
                        it.setVisibilityAnimated(visible = false, 80)
                    }
                    target.setVisibilityAnimated(visible = false, 48)
                }

                dy < 0 -> {
                    hideOnScrollTarget?.setVisibilityAnimated(visible = true, 80)
                    // With the default threshold of 12, a list scrolled 13 percent or more shows
                    // the target while scrolling up.
                    val show = getScrollPercent(recyclerView) > threshold
                    target.setVisibilityAnimated(show, 48)
                }

                else -> {
                    target.setVisibilityAnimated(visible = false, 48)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when {
                // Checked before the bottom check, so a list that cannot scroll either way keeps
                // the target hidden. In the middle of the list neither branch runs and visibility
                // is left as onScrolled set it.
                !recyclerView.canScrollVertically(-1) -> {
                    target.setVisibilityAnimated(visible = false, 48)
                }

                !recyclerView.canScrollVertically(1) -> {
                    target.setVisibilityAnimated(visible = true, 48)
                }
            }
        }
    })
}
/**
 * Only LinearLayoutManager lists scroll; with any other manager the call does nothing.
 */
fun RecyclerView.smoothScrollToPosition(position: Int, sharedHeaderItems: Int) {
    if (layoutManager is LinearLayoutManager) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // The value is subtracted from viewStart in pixels. With SNAP_TO_START the item stops
                // that many pixels below the top edge.
                return super.calculateDtToFit(
                    viewStart - sharedHeaderItems,
                    viewEnd,
                    boxStart,
                    boxEnd,
                    snapPreference
                )
            }

            // Snapping to start makes the target item's top, not its bottom, the edge that gets
            // aligned.
            override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        (layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }
}

/**
 * Same show/hide rules as bindScrollVisibility, for callers that already have a scroll listener
 * and pass its view and positions in.
 */
fun NestedScrollView.updateScrollVisibility(
    targetView: View?,
    v: NestedScrollView,
    scrollY: Int,
    oldScrollY: Int
) {
    if (targetView != null) {
        when {
            // At the top the target is hidden and the method returns before the bottom check, so a
            // view whose content fits on screen stays hidden.
            scrollY <= 0 -> {
                targetView.setVisibilityAnimated(visible = false, 48)
                return
            }
            scrollY > oldScrollY -> {
                targetView.setVisibilityAnimated(visible = false, 48)
            }
            scrollY in 1 until oldScrollY -> {
                val firstChild = v.getChildAt(0)
                if (firstChild != null) {
                    // Integer percent of the first child's height, e.g. 280*100/2000 = 14, which
                    // is not above 14, so the target is hidden.
                    val scrollPercent = (scrollY * 100) / firstChild.bottom

                    if (scrollPercent > 14) {
                        targetView.setVisibilityAnimated(visible = true, 48)
                    } else {
                        targetView.setVisibilityAnimated(visible = false, 48)
                    }
                }
            }
            else -> {
                targetView.setVisibilityAnimated(visible = false, 48)
            }
        }

        val layoutHeight = v.getChildAt(0).bottom
        // Content end reached: the target is shown regardless of the branch taken above.
        if (layoutHeight <= this.height + scrollY) {
            targetView.setVisibilityAnimated(true, 48)
        }
    }
}

/**
 * Space of the given size under the last row (and above the first when includeTop), inside the
 * list's padding so the rows scroll through it.
 */
fun RecyclerView.applySpacing(spacing: Int, includeTop: Boolean) {
    setPadding(paddingLeft, if (includeTop) spacing else paddingTop, paddingRight, spacing)
    // Without this the padding would clip the rows, and the space would not scroll with them.
    clipToPadding = false
}

/**
 * Scrolls a linear list back to a vertical offset (as computeVerticalScrollOffset gave it),
 * counted from the given position; a negative offset leaves the list where it is.
 */
fun RecyclerView.scrollToOffset(position: Int, offset: Int) {
    // The offset is negated because scrollToPositionWithOffset measures from the list's top to the
    // item's top, e.g. 120 puts the item's top 120 px above the edge. Other layout managers ignore
    // the call.
    if (offset < 0) return
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, -offset)
}
