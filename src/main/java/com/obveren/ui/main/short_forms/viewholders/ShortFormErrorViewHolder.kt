/*
 * Displays an error page in the short-form feed. Its title, message, icon and the choice of
 * visible buttons all come from the item's error type. The click handlers are set once at
 * construction, so bind only updates the content.
 */
package com.obveren.ui.main.short_forms.viewholders

import app.shortform.adapter.ShortFormAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ShortFormBinding
import shortform.items.ShortFormErrorItem
import com.obveren.R

class ShortFormErrorViewHolder(
    view: View,
    listener: ShortFormAdapter.ShortFormActionListener?,
) : ShortFormViewHolder(view) {

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ShortFormAdapter.ShortFormActionListener?
        ): ShortFormViewHolder {
            return ShortFormErrorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_short_form_error,
                    parent,
                    false
                ),
                listener
            )
        }
    }

    private val binding = ShortFormBinding.bind(view)

    init {
        binding.apply {
            // Each click is forwarded only when a listener was given; with a null listener the
            // controls do nothing. Both home controls call the same listener method.
            btnRefresh.setOnClickListener { listener?.onFullscreenClick() }
            tvBackToHome.setOnClickListener { listener?.onShareClick() }
            ivBack.setOnClickListener { listener?.onCloseClick() }
            btnGoToHome.setOnClickListener { listener?.onShareClick() }
            setRootLayout(binding.clShortFormRoot)
        }
    }

    override fun bind(item: ShortFormErrorItem) {
        val errorType = item.errorType
        // All three visibilities are set on every bind, because the recycled view may have shown
        // another error type before. GONE removes a hidden button from the layout instead of
        // leaving a gap.
        binding.tvBackToHome.visibility = if (errorType.isBackToHomeVisible) View.VISIBLE else View.GONE
        binding.btnRefresh.visibility = if (errorType.isRefreshVisible) View.VISIBLE else View.GONE
        binding.btnGoToHome.visibility = if (errorType.isGoToHomeVisible) View.VISIBLE else View.GONE
        binding.tvMessage.text = binding.root.context.getString(errorType.messageRes)
        binding.tvTitle.text = binding.root.context.getString(errorType.titleRes)
        binding.icon.setImageResource(errorType.iconRes)
    }
}
