/*
 * Holds View, ViewGroup and RecyclerView extension helpers for UI code. They cover margin,
 * visibility and enabled toggles, touch listeners for press scaling and pointer guarding, and
 * slide, bounce and fade animations. Other helpers attach badges, look up theme attributes, and
 * build layout params, a carousel view and a centred flexbox layout manager. No function holds
 * shared state; each acts only on the views and adapters it is given. Exceptions in touch handling
 * and bitmap capture are reported or logged, and they are not thrown to the caller.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

import app.landing.item.ArticleOptionsPopup
import app.landing.item.BaseItemAdapter

import app.popup.PopUpInfo

import app.ui.widgets.ContentCarouselView

import androidx.core.content.ContextCompat as ColorCompat

import app.logging.Logger

import kotlin.math.pow

fun View.applyMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Margins are set only when the current params support them. Otherwise the call does nothing,
    // and that includes the case where layoutParams is null.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(left, top, right, bottom)
        }
        // The params object is changed in place, which does not start a layout pass, so
        // requestLayout is needed to apply the new margins.
        requestLayout()
    }
}

fun View.setPressAnimation(animationDuration: Long = 150L, scaleX: Float = 0.97f, scaleY: Float = 0.97f) {
    // This replaces any existing touch listener. installPointerCrashGuard also uses
    // setOnTouchListener, so whichever of the two is applied last is the one that stays active.
    setOnTouchListener { view, motionEvent ->
        try {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // When the user presses the view, scale it down
                    val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
                    val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", scaleY)

                    scaleDownX.duration = animationDuration
                    scaleDownY.duration = animationDuration

                    // Both axes play together so the view shrinks evenly, for example to 97% of
                    // its size over 150 ms with the defaults.
                    val scaleDown = AnimatorSet()
                    scaleDown.play(scaleDownX).with(scaleDownY)
                    scaleDown.start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // When the user releases the view or the press is cancelled, scale the view back to 100%
                    val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f)
                    val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f)

                    scaleDownX.duration = animationDuration
                    scaleDownY.duration = animationDuration

                    val scaleDown = AnimatorSet()
                    scaleDown.play(scaleDownX).with(scaleDownY)
                    scaleDown.start()
                }
            }
        } catch (e: Exception) {
            reportExceptionWithMessage("setPressAnimation", e)
        }
        // Returning false leaves the event unconsumed, so the view's click and other touch
        // handling still run.
        false
    }
}

fun ViewGroup.showOptionsPopup(vThreeDots: View, popUpInfo: PopUpInfo, optionsPopup: ArticleOptionsPopup) {
    // Get the view's bounds in this group's coordinates
    val visibleFrame = Rect()
    // getDrawingRect gives the bounds in the view's own coordinates, and the offset call moves
    // them into this group's coordinates. vThreeDots must be a descendant of this group, or
    // offsetDescendantRectToMyCoords throws.
    vThreeDots.getDrawingRect(visibleFrame)
    offsetDescendantRectToMyCoords(vThreeDots, visibleFrame)

    // Show the popup above the view if it would extend past the bottom of this group
    val heightFromTopOfViewToBottomOfScreen = optionsPopup.getPopupHeight() + visibleFrame.top
    // For example, a popup 300 px tall under a view whose top is at 900, in a group measured 1100
    // high, gives 1200 >= 1100, so the popup opens above. The group must already have been
    // measured for this to work.
    val showPopupAboveView = heightFromTopOfViewToBottomOfScreen >= measuredHeight
    optionsPopup.show(vThreeDots, popUpInfo, showPopupAboveView)
}

fun showViews(vararg views: View) {
    for (view in views) {
        view.isVisible = true
    }
}


fun View.toBitmap(): Bitmap? {
    return try {
        // Create a bitmap with the size of the view
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

        // Create a canvas to draw onto the bitmap
        val canvas = Canvas(bitmap)

        // Draw the view onto the canvas
        this.draw(canvas)

        bitmap
    } catch (e: Exception) {
        reportException(e)
        null
    }
}

fun View.setVisibilityAnimated(
    visible: Boolean,
    slideGravity: Int = Gravity.END,
    duration: Long = 0
) {
    // When the view has no ViewGroup parent, nothing happens, not even the visibility change.
    if (this.parent != null && this.parent is ViewGroup) {
        val transition = Slide(slideGravity).apply {
            this.duration = duration
            addTarget(this@setVisibilityAnimated)
        }
        // beginDelayedTransition must run before isVisible changes so the Slide can capture both
        // the before and after states. With the default duration of 0, the change appears at once.
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
        this.isVisible = visible
    }
}

fun View.startBounceAnimation() {
    // With power 2 the curve maps 0.5 to 0.75, so most of each movement happens early in the 800
    // ms.
    val impl = Interpolator { f -> easeOutPower(f, 2.0) }
    val animator = ObjectAnimator.ofFloat(this, "translationY", 0f, 10f, 0f)

    animator.interpolator = impl
    // The view moves 10 px down and back. The 200 ms delay applies only before the first run, and
    // repeats follow each other directly.
    animator.startDelay = 200
    animator.duration = 800
    animator.repeatCount = ObjectAnimator.INFINITE // Repeat indefinitely
    animator.start()
}

fun View.setViewEnabled(enabled: Boolean) {
    this.isEnabled = enabled
}

fun hideViews(vararg views: View) {
    for (view in views) {
        view.isVisible = false
    }
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
    // Passing this group as the root while attachToRoot is false gives the layout its params from
    // this group but leaves the view unattached. The caller must add it.
    val view = LayoutInflater.from(context).inflate(layoutId, this, false)
    return view
}

fun View.setVisibleOrGone(visible: Boolean) {
    this.isVisible = visible
}

fun View.doNothing() {}

fun View.installPointerCrashGuard() {
    // The listener consumes events that have no pointers, and every ACTION_CANCEL, so those never
    // reach the view's own handling. All other events return false and pass through. It replaces
    // any listener set by setPressAnimation.
    setOnTouchListener { _, event ->
        try {
            if (event == null || event.pointerCount <= 0) return@setOnTouchListener true
            if (event.action == MotionEvent.ACTION_CANCEL) return@setOnTouchListener true
            false
        } catch (e: Exception) {
            // Any exception during the checks is logged under the ViewPager2 tag, and the event is
            // consumed.
            Logger.tag("ViewPager2").e(e, "MotionEvent crash prevented")
            true
        }
    }
}

/**
 * t is meant to lie in 0..1: 0 maps to 0 and 1 maps to 1, and with power 2, t = 0.25 gives 1 -
 * 0.5625 = 0.4375.
 */
fun easeOutPower(t: Float, power: Double): Float {
    // Ease-out curve: 1 - (1 - t)^power
    return (1f - (1 - t).toDouble().pow(power)).toFloat()
}

fun createMatchWrapLayoutParams() =
    FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

fun createAdapterRecyclerView(
    context: Context,
    adapter: BaseItemAdapter<*, *>,
): ContentCarouselView {
    val recyclerView = ContentCarouselView(context).apply {
        layoutParams = createMatchWrapLayoutParams()
        setAdapter(adapter)
    }
    return recyclerView
}

fun createFlexboxLayoutManager(context: Context): FlexboxLayoutManager {
    return FlexboxLayoutManager(context).apply {
        justifyContent = JustifyContent.CENTER
    }
}

fun FlexboxLayoutManager.LayoutParams.resetFlexItemParams() {
    // A flexShrink of 0 keeps the item from shrinking when its line is full, and FLEX_START aligns
    // it at the cross-axis start of its line.
    flexShrink = 0f
    alignSelf = AlignSelf.FLEX_START
}

/**
 * Creates a fade-in animation.
 *
 * @param duration The duration of the animation in milliseconds. Default is 300 milliseconds.
 * @return A fade-in [Animation].
 */
fun fadeInAnimation(duration: Long = 300): Animation {
    val animation = AlphaAnimation(0f, 1f)
    animation.interpolator = DecelerateInterpolator()
    animation.duration = duration
    return animation
}

/**
 * Creates a fade-out animation.
 *
 * @param duration The duration of the animation in milliseconds. Default is 300 milliseconds.
 * @return A fade-out [Animation].
 */
fun fadeOutAnimation(duration: Long = 300): Animation {
    val animation = AlphaAnimation(1f, 0f)
    animation.interpolator = AccelerateInterpolator()
    // The start offset equals the duration. With the default of 300, the view stays opaque for 300
    // ms and then fades over another 300 ms, 600 ms in total.
    animation.startOffset = duration
    animation.duration = duration
    return animation
}

/**
 * color and textColor are color resource ids resolved through this context, not color ints.
 */
fun Context.attachBadge(visible: Boolean, badgeText: String, view: View, color: Int, textColor: Int): BadgeDrawable {
    val width = view.width
    val height = view.height
    val badgeDrawable = BadgeDrawable.create(this).apply {
        badgeGravity = BadgeDrawable.TOP_END
        backgroundColor = ColorCompat.getColor(this@attachBadge, color)
        badgeTextColor = ColorCompat.getColor(this@attachBadge, textColor)
        setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_LabelSmall)
        text = badgeText
        setVisible(visible)
        // The offsets come from the view's size at call time. For example, a 105x60 px view gives
        // a horizontal offset of 50 and a vertical offset of 10, while a view not yet laid out
        // gives 0 for both.
        horizontalOffset = (width / 2.1).toInt()
        verticalOffset = (height/6)
    }

    // The drawable is returned so the caller can update its text or visibility, or detach it
    // later.
    BadgeUtils.attachBadgeDrawable(badgeDrawable, view)
    return badgeDrawable
}

fun View.resolveThemeAttribute(themeAttr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references, so data holds the final resolved value, such as a
    // color int.
    context.theme.resolveAttribute(themeAttr, typedValue, true)
    return typedValue.data
}

fun ConcatAdapter.scrollToTopOnInsert(layoutManager: LinearLayoutManager): RecyclerView.AdapterDataObserver {
    val newItemInsertedObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // The list scrolls back only for inserts at position 0 while the first item is fully
            // visible. Without the scroll, items added above would push the visible content down,
            // and users who have scrolled further keep their place.
            if (positionStart == 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                layoutManager.scrollToPosition(0)
        }
    }
    // The observer is returned so the caller can unregister it. It holds the layout manager for as
    // long as it stays registered.
    registerAdapterDataObserver(newItemInsertedObserver)
    return newItemInsertedObserver
}
