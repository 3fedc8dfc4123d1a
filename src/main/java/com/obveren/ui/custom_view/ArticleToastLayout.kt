/*
 * A dismissible banner view that inflates its own layout, shows a placeholder image when created,
 * and displays a message on demand. setMessageText makes the banner visible. By default the close
 * button hides it again, but setCloseListener replaces that handler, so a replacement listener
 * must hide the view itself if that is wanted.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.binding.ImageDialogBinding

class ArticleToastLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        ImageDialogBinding.bind(inflate(context, LayoutIds.view_article_toast_layout, this))

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The default close behaviour, which setCloseListener overwrites rather than adds to.
        binding.closeButton.setOnClickListener(::dismiss)
        loadPlaceholder()
    }

    fun loadPlaceholder() {
        ImageLoader.loadResourceImage(
            binding.ivImage,
            DrawableRes.transparent_gesture_swipe_white
        )
    }

    fun setShown(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun setCloseListener(listener: OnClickListener) {
        binding.closeButton.setOnClickListener(listener)
    }

    private fun dismiss(v: View) {
        visibility = View.GONE
    }

    fun setMessageText(message: String) {
        setShown(true)
        // An empty message still shows the banner but keeps whatever text was set before.
        if (message.isNotEmpty()) {
            binding.descriptionText.text = message
        }
    }

}
