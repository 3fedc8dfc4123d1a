/*
 * Base holder for short-form items with a bottom bar holding a share button and three action
 * buttons. Each click forwards to the optional listener with data from the ShortForm last passed
 * to setShortForm, then runs dismissToolTip. initialize must be called to wire the buttons. Clicks
 * before setShortForm pass null data.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.View
import com.obveren.short_forms.models.ShortForm
import databinding.ShortFormBottomBarBinding
import app.ui.toBitmap
import shortforms.ShortFormAdapter

abstract class ShortFormBottomBarVH(
    itemView: View,
    private val listener: ShortFormAdapter.ShortFormListener?
) : ShortFormViewHolder(itemView) {

    /**
     * Null until setShortForm is called. While it is null, the click handlers send null title,
     * url, id or item.
     */
    private var shortForm: ShortForm? = null

    fun getShortForm() = shortForm

    fun initialize(
        binding: ShortFormBottomBarBinding,
        shareView: View,
        dismissToolTip: () -> Unit = {}
    ) {
        binding.shareButton.setOnClickListener { onShareClick(shareView, dismissToolTip) }
        binding.actionOneButton.setOnClickListener { onActionOneClick(dismissToolTip) }
        binding.actionTwoButton.setOnClickListener { onActionTwoClick(dismissToolTip) }
        binding.actionThreeButton.setOnClickListener { onActionThreeClick(dismissToolTip) }
    }

    protected fun onShareClick(shareView: View, dismissToolTip: () -> Unit) {
        // The shared image is a snapshot of shareView as it looks at click time.
        val bitmap = shareView.toBitmap()
        listener?.onShare(
            bitmap,
            shortForm?.title,
            shortForm?.shareUrl ?: shortForm?.url
        )
        // Runs even when the listener is null.
        dismissToolTip()
    }

    fun setShortForm(shortForm: ShortForm?) {
        this.shortForm = shortForm
    }

    private fun onActionOneClick(dismissToolTip: () -> Unit) {
        listener?.onActionOne(shortForm?.id)
        dismissToolTip()

    }

    private fun onActionTwoClick(dismissToolTip: () -> Unit) {
        listener?.onActionTwo()
        dismissToolTip()
    }

    private fun onActionThreeClick(dismissToolTip: () -> Unit) {
        listener?.onActionThree(shortForm)
        dismissToolTip()
    }
}
