/*
 * Draws a speech-bubble popup with an arrow and hosts a radio group with one button for each
 * TextSize entry. When a button is checked, its TextSize tag goes to the scale listener.
 * onSizeChanged builds the bubble outline from the size, inset, corner and arrow side and caches
 * it in bubblePath; onDraw fills it with paint, plus borderPaint when set. viewStatus goes from
 * CLOSED to OPENED when the view is attached, to CLOSING in startHide, and back to CLOSED in
 * removeFromParent once the hide animation ends.
 */
package mitavik

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.animation.AnimatorBinder
import animation.DisplayListener
import animation.HideListener
import com.obveren.settings.model.TextSize
import com.obveren.ui.font.enums.Align
import com.obveren.ui.font.enums.Position
import com.obveren.ui.font.enums.ViewStatus
import app.ui.binding.TextScaleBinding
import databinding.TextSizeButtonBinding
import fragment.FragmentAnimation
import app.res.ColorResources
import app.ui.scaleTextSize

class MitaVikView(context: Context) : FrameLayout(context) {

    /**
     * Inflated without a parent; init adds its root to this view.
     */
    val binding = TextScaleBinding.inflate(LayoutInflater.from(context))
    private var scaleListener: ((TextSize) -> Unit)? = null

    private var position: Position = Position.BOTTOM

    private var align: Align? = Align.CENTER

    private var color = Color.parseColor("#FFFFFF")

    private var shadowColor = Color.parseColor("#aaaaaa")

    var arrowWidth = 20
        set(value) {
            field = value
            postInvalidate()
        }
    var arrowHeight = 15
        set(value) {
            field = value
            postInvalidate()
        }

    private var overlay: View? = null

    var overlayView: View?
        get() {
            // Creates the transparent, touch-swallowing overlay on first read and returns the same
            // instance after that; removeFromParent detaches this instance.
            overlay ?: run {
                overlay = getNewOverlay()
                return overlay
            }
            return overlay
        }
        set(value) {
            overlay = value
        }

    var arrowSourceMargin = 0
        set(value) {
            field = value
            postInvalidate()
        }
    var arrowTargetMargin = 0
        set(value) {
            field = value
            postInvalidate()
        }
    private var corner = 30
    var tPaddingTop = 20
    var tPaddingBottom = 30
    var tPaddingLeft = 30
    var tPaddingRight = 30
    private var autoHide = false
    private var duration = 10000L
    private var distanceWithView = 0
    private var clickToHide = true
    private var shadowRadius = 8

    private var paint: Paint
    private var borderPaint: Paint?


    private var tooltipAnimation: AnimatorBinder = FragmentAnimation()

    var viewStatus: ViewStatus = ViewStatus.CLOSED
        private set

    /**
     * inset pulls the bubble rectangle in from the view bounds, and the four margins shrink the
     * sides that have no arrow.
     */
    private var inset = 4
    private var topMargin = 0
    private var bottomMargin = 0
    private var leftMargin = 0
    private var rightMargin = 0

    private var customView: View? = null
    private var clipRect: Rect? = null
    private var bubblePath: Path? = null

    init {
        // A FrameLayout otherwise skips onDraw, and the bubble would never be painted.
        setWillNotDraw(false)
        isFocusableInTouchMode = true
        color = ContextCompat.getColor(context, ColorResources.font_resizer_bg)
        shadowColor = ContextCompat.getColor(context, ColorResources.font_resizer_shadow)

        // Buttons are added in enum order, each tagged with its TextSize; the checked-change
        // listener and setSelected both depend on these tags.
        TextSize.entries.forEach { textSize ->
            val button = createTextSizeButton(textSize)
            binding.group.addView(button)
        }

        // The tag cast expects every child of the group to come from createTextSizeButton.
        binding.group.setOnCheckedChangeListener { group, checkedId ->
            val size = group.findViewById<RadioButton>(checkedId).tag as TextSize
            scaleListener?.invoke(size)
        }

        customView = binding.root

        // -2 is WRAP_CONTENT for both width and height.
        addView(binding.root, -2, -2)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.style = Paint.Style.FILL
        borderPaint = null
        // The shadow layer on paint is rendered through this software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        setWithShadow(true)
    }

    private fun getListenerHide(): HideListener? {
        return null
    }

    private fun finishHideAfterAnimation(){
        // Runs when the hide animation ends and completes the step from CLOSING to CLOSED.
        removeFromParent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun getNewOverlay(): View {
        return View(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setOnTouchListener { v, ev -> onOverlayTouch(v, ev) }
        }
    }

    /**
     * Consume all touch events on the overlay and hide the bubble when a touch is released while it is open
     *
     * @param v the view that was touched
     * @param event the motion event that occurred
     * @return true
     */
    private fun onOverlayTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && viewStatus == ViewStatus.OPENED)
            startHide()
        return true
    }

    /**
     * Method to set the position of the tooltip
     *
     * @param viewRect the location and size of the view in the window
     */
    private fun setupPosition(viewRect: Rect) {

        val trX: Int
        val trY: Int
        // Example: position BOTTOM, align CENTER, an anchor with left 100, bottom 400 and width
        // 300, a view width of 200 and a distance of 10 give translationX 100 + (300 - 200) / 2 =
        // 150 and translationY 410.
        when {
            position == Position.LEFT || position == Position.RIGHT -> {
                trX = if (position == Position.LEFT) {
                    viewRect.left - width - distanceWithView
                } else {
                    viewRect.right + distanceWithView
                }
                trY = viewRect.top + alignOffset(height, viewRect.height())
            }
            else -> {
                trX = viewRect.left + alignOffset(width, viewRect.width())
                trY = if (position == Position.BOTTOM) {
                    viewRect.bottom + distanceWithView
                } else {
                    viewRect.top - height - distanceWithView
                }
            }
        }
        translationX = trX.toFloat()
        translationY = trY.toFloat()
    }

    /**
     * Create a RadioButton for the text size selector
     * The button gets 'weight=1' so the parent LinearLayout gives every size an equal slot
     *
     * @param size the text size to use
     * @return the new RadioButton
     */
    fun createTextSizeButton(size: TextSize): RadioButton {
        val radioButton = TextSizeButtonBinding.inflate(LayoutInflater.from(context)).root
        val params = LinearLayout.LayoutParams(-2, LinearLayout.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        radioButton.apply {
            layoutParams = params
            tag = size
            scaleTextSize(this, size)
        }
        return radioButton
    }

    /**
     * Hide the tooltip with animation
     */
    fun startHide() {
        // Setting CLOSING at once means overlay taps, which act only when OPENED, cannot start a
        // second hide while the animation runs.
        viewStatus = ViewStatus.CLOSING
        runAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finishHideAfterAnimation()
            }
        })
    }

    /**
     * Get the offset to align the tooltip vertically or horizontally
     *
     * @param viewSize        the height or width of the view
     * @param anchorViewSize  the height or width of the view being anchored to
     * @return the offset to align the tooltip
     */
    private fun alignOffset(viewSize: Int, anchorViewSize: Int): Int {
        // END lines up the far edges and CENTER splits the difference (an anchor of 300 and a view
        // of 200 give 50). START or null gives 0. A view larger than the anchor gives a negative
        // offset.
        return when (align) {
            Align.END -> anchorViewSize - viewSize
            Align.CENTER -> (anchorViewSize - viewSize) / 2
            else -> 0
        }
    }

    /**
     * Remove the tooltip and its overlay from the parent view
     */
    fun removeFromParent() {
        // Overlay and bubble are removed from the same parent. A failed cast or removal is only
        // printed, and the status becomes CLOSED even when there was no parent.
        if (parent != null) {
            try {
                val parent = parent as ViewGroup
                parent.removeView(overlay)
                parent.removeView(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewStatus = ViewStatus.CLOSED
    }

    fun runAnimation(listener: AnimatorListener) {
        // tooltipAnimation is a FragmentAnimation unless setTooltipAnimation replaced it, and it
        // reports the end of the animation through the wrapper.
        tooltipAnimation.bind(this@MitaVikView, HideAnimatorListener(listener, this))
    }

    private fun buildBubblePath(rect: RectF, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): Path {
        val path = Path()
        // Without clipRect there is no centre for the arrow, so an empty path is returned and
        // onDraw fills nothing.
        val safeArea = clipRect ?: return path
        var tl = topLeft
        var tr = topRight
        var bl = bottomLeft
        var br = bottomRight

        // Negative corner sizes are clamped to 0, which gives square corners.
        if (tl < 0f) tl = 0f
        if (tr < 0f) tr = 0f
        if (bl < 0f) bl = 0f
        if (br < 0f) br = 0f

        // The side facing the anchor is pulled in by arrowHeight to make room for the arrow, and
        // the other sides use their margins. With BOTTOM the bubble sits below the anchor, so the
        // arrow is on top.
        val lwi = if (position == Position.RIGHT) arrowHeight else leftMargin
        val lhe = if (position == Position.BOTTOM) arrowHeight else topMargin
        val rwi = if (position == Position.LEFT) arrowHeight else rightMargin
        val rhe = if (position == Position.TOP) arrowHeight else bottomMargin

        val left = rect.left + lwi
        val top = rect.top + lhe
        val right = rect.right - rwi
        val bottom = rect.bottom - rhe

        //Center of arrow
        val isX = listOf(Position.TOP, Position.BOTTOM).contains(position)
        // The arrow x is the centre of clipRect in this view's coordinates, found by subtracting
        // x. For TOP and BOTTOM, arrowSourceMargin shifts the arrow base and arrowTargetMargin
        // shifts the tip.
        val de = safeArea.centerX() - x
        val xCenter = if (isX) de + arrowSourceMargin else de
        val xTip = if (isX) de + arrowTargetMargin else de

        // Side arrows centre on half the inner bottom and then move up by the margins. For
        // example, bottom 80 with arrowSourceMargin 10 puts the base centre at 30.
        val verticalCenter = bottom / 2f
        val sourceArrowMid = if (listOf(Position.RIGHT, Position.LEFT).contains(position)) verticalCenter - arrowSourceMargin else verticalCenter
        val targetArrowMid = if (listOf(Position.RIGHT, Position.LEFT).contains(position)) verticalCenter - arrowTargetMargin else verticalCenter

        // The outline runs clockwise from the top-left corner. Each corner is a quadratic curve
        // over half the corner size, so corner 30 curves over 15 px of each edge. The arrow
        // triangle, 2 × arrowWidth wide at its base, is added on the edge facing the anchor.
        path.moveTo(left + tl / 2, top)

        if (position == Position.BOTTOM) {
            path.lineTo(xCenter - arrowWidth, top)
            path.lineTo(xTip, rect.top)
            path.lineTo(xCenter + arrowWidth, top)
        }

        path.lineTo(right - tr / 2, top)
        path.quadTo(right, top, right, top + tr / 2)

        if (position == Position.LEFT) {
            path.lineTo(right, sourceArrowMid - arrowWidth)
            path.lineTo(rect.right, targetArrowMid)
            path.lineTo(right, sourceArrowMid + arrowWidth)
        }

        path.lineTo(right, bottom - br / 2)
        path.quadTo(right, bottom, right - br / 2, bottom)

        if (position == Position.TOP) {
            path.lineTo(xCenter + arrowWidth, bottom)
            path.lineTo(xTip, rect.bottom)
            path.lineTo(xCenter - arrowWidth, bottom)
        }

        path.lineTo(left + bl / 2, bottom)
        path.quadTo(left, bottom, left, bottom - bl / 2)

        if (position == Position.RIGHT) {
            path.lineTo(left, sourceArrowMid + arrowWidth)
            path.lineTo(rect.left, targetArrowMid)
            path.lineTo(left, sourceArrowMid - arrowWidth)
        }

        path.lineTo(left, top + tl / 2)
        path.quadTo(left, top, left + tl / 2, top)
        path.close()

        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bubblePath?.let {
            canvas.drawPath(it, paint)
            borderPaint?.let { bp -> canvas.drawPath(it, bp) }
        }
    }

    /**
     * Passes the end of the animation to the wrapped listener first, then to the view's hide
     * listener when getListenerHide returns one.
     */
    class HideAnimatorListener(private val listener: AnimatorListener, private val view: MitaVikView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            listener.onAnimationEnd(animation)
            view.getListenerHide()?.onAnimationEnd()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching the view is enough to mark the bubble OPENED.
        viewStatus = ViewStatus.OPENED
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: w 200, h 100 and inset 4 give RectF(4, 4, 192, 92); right and bottom are pulled
        // in by twice the inset.
        val rect = RectF(inset.toFloat(), inset.toFloat(), (w - inset * 2).toFloat(), (h - inset * 2).toFloat())
        // The path is rebuilt only here. Setters that just call postInvalidate redraw the cached
        // path, so new arrow, corner or position values appear after the next size change.
        bubblePath = buildBubblePath(rect, corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
    }

    fun setAlign(align: Align?) {
        this.align = align
        postInvalidate()
    }

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
    }

    fun setBorderPaint(paint: Paint?) {
        borderPaint = paint
        postInvalidate()
    }

    fun setClickToHide(clickToHide: Boolean) {
        this.clickToHide = clickToHide
    }

    fun setColor(color: Int) {
        this.color = color
        // paint is updated directly so the next draw uses the new fill.
        paint.color = color
        postInvalidate()
    }

    fun setCorner(corner: Int) {
        this.corner = corner
    }

    fun setCustomView(view: View) {
        // Swaps out the current content, which starts as the radio group root, and adds the new
        // view at wrap_content size.
        removeView(customView)
        customView = view
        addView(view, -2, -2)
    }

    fun setDistanceWithView(distanceWithView: Int) {
        this.distanceWithView = distanceWithView
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setListenerDisplay(listener: DisplayListener?) {

    }

    fun setListenerHide(listener: HideListener?) {

    }

    fun setPaint(paint: Paint) {
        // The new paint replaces the fill and shadow settings and is put back on the software
        // layer.
        this.paint = paint
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        postInvalidate()
    }

    fun setPosition(position: Position) {
        this.position = position
        when (position) {
            // The padding on the arrow side grows by arrowHeight so the content clears the arrow.
            // For example, BOTTOM with tPaddingTop 20 and arrowHeight 15 gives a top padding of
            // 35.
            Position.TOP -> setPadding(tPaddingLeft, tPaddingTop, tPaddingRight, tPaddingBottom + arrowHeight)
            Position.BOTTOM -> setPadding(tPaddingLeft, tPaddingTop + arrowHeight, tPaddingRight, tPaddingBottom)
            Position.LEFT -> setPadding(tPaddingLeft, tPaddingTop, tPaddingRight + arrowHeight, tPaddingBottom)
            Position.RIGHT -> setPadding(tPaddingLeft + arrowHeight, tPaddingTop, tPaddingRight, tPaddingBottom)
        }
        postInvalidate()
    }

    fun setScaleListener(listener: (TextSize) -> Unit) {
        this.scaleListener = listener
    }

    fun setSelected(textSize: TextSize) {
        // Finds the button by its TextSize tag and checks it, which makes the group fire its
        // checked-change listener and so calls the scale listener too. Nothing happens when no
        // button has that tag.
        binding.group.findViewWithTag<RadioButton>(textSize)?.isChecked = true
    }

    fun setShadowColor(shadowColor: Int) {
        // Only stores the color; paint picks it up the next time setWithShadow(true) runs.
        this.shadowColor = shadowColor
        postInvalidate()
    }

    fun setTooltipAnimation(fontViewAnimation: AnimatorBinder) {
        tooltipAnimation = fontViewAnimation
    }

    fun setWithShadow(withShadow: Boolean) {
        if (withShadow) {
            // The shadow is centred with no offset and uses shadowRadius and the current
            // shadowColor.
            paint.setShadowLayer(shadowRadius.toFloat(), 0f, 0f, shadowColor)
        } else {
            paint.setShadowLayer(0f, 0f, 0f, 0)
        }
    }

    companion object
}
