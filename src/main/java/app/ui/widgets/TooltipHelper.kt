/*
 * Builds a styled Balloon tooltip from a custom layout, fills its body text and wires its close
 * icon. The tooltip is returned without being shown, so the caller decides where to display it.
 */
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

    fun createTooltip(context: Context, lifecycleOwner: LifecycleOwner?, textValue: CharSequence, maxWidth: Float = 0f, dismissWhenClicked: Boolean = false): Balloon {
        // Int.MIN_VALUE is the value Balloon uses for wrap-content, so both sizes follow the
        // content.
        val balloonBuilder = Balloon.Builder(context)
            .setHeight(Int.MIN_VALUE)
            .setWidth(Int.MIN_VALUE)
            .setLayout(LayoutIds.layout_shortform_tooltip)
            .setTextSize(16f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setMargin(8)
            .setCornerRadius(6f)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setBackgroundDrawableResource(DrawableRes.bg_tooltip_border_corner)
            .setArrowDrawableResource(BalloonDrawableIds.balloon_arrow_border_drawable)
            .setDismissWhenClicked(dismissWhenClicked)
            .setLifecycleOwner(lifecycleOwner)

        // Only a positive maxWidth goes to setWidthRatio. The default of 0, or a negative value,
        // takes the setElevation(21) path instead.
        if (maxWidth > 0f) {
            // The value is passed on as given, so a caller passes a fraction such as 0.8, not a
            // pixel width.
            balloonBuilder.setWidthRatio(maxWidth)
        } else {
            balloonBuilder.setElevation(21)
        }

        val tooltip = balloonBuilder.build()

        // Both lookups need the layout to contain iv_close and tv_body. A missing id gives null,
        // and using that null here as a non-null view throws.
        val ivClose: ImageView = tooltip.getContentView().findViewById(ViewIds.iv_close)
        // The close icon calls dismiss() whether or not dismissWhenClicked is set.
        ivClose.setOnClickListener {
            tooltip.dismiss()
        }

        val body = tooltip.getContentView().findViewById<TextView>(ViewIds.tv_body)
        body.text = textValue

        return tooltip
    }

}
