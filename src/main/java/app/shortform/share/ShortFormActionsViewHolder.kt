/*
 * Wires a short form's bottom-bar buttons to an optional listener, then runs dismissToolTip after
 * each click. Clicks read shortForm when pressed, so it can be reassigned after initialize without
 * rewiring. A null listener makes every button only dismiss the tooltip.
 */
package app.shortform.share

import android.view.View
import app.ui.binding.ShortFormBottomBarBinding
import app.ui.toBitmap
import com.obveren.short_forms.models.ShortForm
import app.shortform.adapter.ShortFormAdapter
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder

abstract class ShortFormActionsViewHolder(itemView: View, private val listener: ShortFormAdapter.ShortFormActionListener?) :
    ShortFormViewHolder(itemView) {
    /**
     * When null, the listener gets null fields, but clicks still fire.
     */
    var shortForm: ShortForm? = null

    fun initialize(
        binding: ShortFormBottomBarBinding,
        shareView: View,
        dismissToolTip: () -> Unit = {}
    ) {
        binding.shareButton.setOnClickListener {
            // The bitmap is captured on each click, so it shows shareView's current state.
            val bitmap = shareView.toBitmap()
            // Prefer the shorts headline, falling back to the title
            listener?.onThumbnailClick(bitmap, shortForm?.shortFormUrl, shortForm?.shortsHeadline ?: shortForm?.title)
            dismissToolTip.invoke()
        }
        binding.linkButton.setOnClickListener {
            listener?.onLinkClick(shortForm?.uuid)
            dismissToolTip.invoke()
        }
        binding.muteButton.setOnClickListener {
            listener?.onMenuClick()
            dismissToolTip.invoke()
        }

        binding.commentButton.setOnClickListener {
            listener?.onCommentClick(shortForm)
            dismissToolTip.invoke()
        }
    }
}
