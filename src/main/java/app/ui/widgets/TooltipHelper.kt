package app.ui.widgets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.balloon.BalloonDrawableIds

object TooltipHelper {

    /**
     * The returned balloon is built but not shown.
     */
    fun createTooltip(context: Context, lifecycleOwner: LifecycleOwner?, textValue: CharSequence, maxWidth: Float = 0f, dismissWhenClicked: Boolean = false): Balloon {
        val balloonBuilder = Balloon.Builder(context)
            .f1(Int.MIN_VALUE)
            .o1(Int.MIN_VALUE)
            .g1(LayoutIds.layout_shortform_tooltip)
            .n1(16f)
            .X0(ArrowPositionRules.ALIGN_ANCHOR)
            .Y0(10)
            .W0(0.5f)
            .i1(8)
            .b1(6f)
            .a1(BalloonAnimation.ELASTIC)
            .Z0(DrawableRes.bg_tooltip_border_corner)
            .U0(BalloonDrawableIds.balloon_arrow_border_drawable)
            .c1(dismissWhenClicked)
            .h1(lifecycleOwner)

        // Only a positive maxWidth goes to p1. The default of 0, or a negative value, takes the
        // d1(21) path instead.
        if (maxWidth > 0f) {
            balloonBuilder.p1(maxWidth)
        } else {
            balloonBuilder.d1(21)
        }

        val tooltip = balloonBuilder.a()

        // The tooltip layout must contain iv_close and tv_body. A missing view fails here with a
        // null error.
        val ivClose: ImageView = tooltip.Q().findViewById(ViewIds.iv_close)
        // The close icon calls F() whether or not dismissWhenClicked is set.
        ivClose.setOnClickListener {
            tooltip.F()
        }

        val body = tooltip.Q().findViewById<TextView>(ViewIds.tv_body)
        body.text = textValue

        return tooltip
    }

}
