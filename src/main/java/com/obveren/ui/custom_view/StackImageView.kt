/*
 * Shows thumbnails stacked with growing offsets, each in an image view sized from this view's
 * attributes. setThumbnails clears the container and adds either the given URLs or, for an empty
 * list, three invisible placeholders that keep the stack's footprint. Overlay size, width, height
 * and the offset divisor come from styled attributes. Without them the sizes stay 0.
 */
package com.obveren.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.res.ColorResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StyleableIds
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.applyMargins
import app.ui.binding.ThumbnailsBinding
import com.google.android.material.imageview.ShapeableImageView

@SuppressLint("Recycle")
class StackImageView @JvmOverloads
constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleInt: Int = 0
) : LinearLayout(context, attributeSet, defStyleInt) {

    interface ItemClickListener

    private var overlaySize: Float = 0f
    private var overlayWidth: Float = 0f
    private var overlayHeight: Float = 0f
    private var binding: ThumbnailsBinding
    // Each thumbnail's first offset is divided by this to get its second offset; the value 1 keeps
    // both the same.
    private var overlayMarginHeight: Int = 1

    init {
        val view = View.inflate(context, LayoutIds.view_stack_image, this)
        binding = ThumbnailsBinding.bind(view)
        overlayMarginHeight = 1

        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.StackImageView)
            overlaySize = typedArray.getDimension(StyleableIds.StackImageView_overlay_size, 0f)
            overlayWidth = typedArray.getDimension(StyleableIds.StackImageView_overlay_width, 0f)
            overlayHeight = typedArray.getDimension(StyleableIds.StackImageView_overlay_height, 0f)
            overlayMarginHeight = typedArray.getInteger(StyleableIds.StackImageView_overlay_margin_height, 1)
        }
    }

    fun createThumbView(): ShapeableImageView {
        // Inflated without attaching, so it gets layout params from this view. Width and height
        // are cut down to whole numbers from the float dimensions.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.item_thumb_image, this, false) as ShapeableImageView
        view.layoutParams.width = overlayWidth.toInt()
        view.layoutParams.height = overlayHeight.toInt()
        return view
    }

    fun setThumbnails(thumbnailUrls: List<String>) {
        binding.flThumbnails.removeAllViews()
        if (thumbnailUrls.isNotEmpty()) {
            addThumbnails(thumbnailUrls)
        } else addThumbnails(
            listOf("", "", ""), true
        )
    }

    fun addThumbnails(thumbs: List<String>, show: Boolean = false) {
        // Loops over a reversed copy, so the last URL is added first with the largest offset.
        // Example: three URLs and overlaySize 10 give offsets 30, 20 and 10 for the third, second
        // and first URL. With overlayMarginHeight 2 the second margins are 15, 10 and 5.
        thumbs.toList().asReversed().forEachIndexed { i, item ->

            val view = createThumbView()
            val dimension = ((thumbs.size - i) * overlaySize).toInt()
            view.applyMargins(dimension, dimension / overlayMarginHeight, 0, 0)

            // Blank entries get a transparent stroke, image and background, so they take up space
            // without showing.
            if (item.isBlank()) {
                view.setStrokeColorResource(ColorResources.transparent)
                view.setImageResource(DrawableRes.bg_transparent)
                view.setBackgroundColor(AppUtils.getColorCompat(context, ColorResources.transparent))
            } else ImageLoader.loadImageWithFallback(view, item, DrawableRes.ic_bg_placeholder_light)

            // Blank entries are only added when placeholders are requested
            if (!item.isBlank() || show) binding.flThumbnails.addView(view)
        }
    }

    fun setItemClickListener(listener: ItemClickListener) {
    }

}
