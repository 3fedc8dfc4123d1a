/*
 * A small message banner with a fixed image and a close icon that hides it by default. Its
 * starting visibility comes from the layout attributes.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.ImageDescriptionBinding

class ShortArticleToastLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ImageDescriptionBinding

    init {
        val binding = View.inflate(context, LayoutIds.view_short_article_toast_layout, this)
        this.binding = ImageDescriptionBinding.bind(binding)
        this.binding.closeImage.setOnClickListener {
            visibility = View.GONE
        }
        this.binding.image.setImageResource(DrawableRes.ic_swipeup)
    }

    fun setToastVisible(boolean: Boolean) {
        visibility = if (boolean) View.VISIBLE else View.GONE
    }

    /**
     * This replaces the default hide-on-close listener, so the given listener must hide the view
     * itself if that is wanted.
     */
    fun setCloseListener(onClickListener: OnClickListener) {
        binding.closeImage.setOnClickListener(onClickListener)
    }

    /**
     * The banner is always shown, and an empty message keeps the previous description text.
     */
    fun setMessageText(message: String) {
        setToastVisible(true)
        if(message.isNotEmpty())
            binding.description.text = message
    }
}
