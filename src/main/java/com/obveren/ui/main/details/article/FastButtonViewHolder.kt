/*
 * Binds a ShortForm to a clickable row and forwards taps on the row to the adapter listener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.obveren.short_forms.models.ShortForm
import app.ui.binding.FastButtonBinding as ItemFastButtonBinding
import com.obveren.R

/**
 * Row that opens the bound ShortForm through the listener. It passes welcomeTransition as the
 * view to animate from.
 */
class FastButtonViewHolder(
    private val binding: ItemFastButtonBinding,
    listener: ArticleDetailsAdapter.Listener?,
) : ArticleDetailsVH(binding.root) {

    /**
     * Null until bindItem runs and replaced on each rebind, so a click always sends the ShortForm
     * bound last.
     */
    private var shortForm: ShortForm? = null

    init {
        binding.root.setOnClickListener {
            // A click before the first bind, or with no listener, does nothing.
            if (shortForm != null && listener != null) {
                listener.onShortFormClick(shortForm!!, binding.welcomeTransition)
            }
        }
    }

    override fun bindItem(item: ArticleDetailItem.FastButtonItem) {
        shortForm = item.shortForm
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_fast_button

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH =
            FastButtonViewHolder(
                ItemFastButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
