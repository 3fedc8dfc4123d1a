/*
 * Shows ShortFormItem entries whose own data decides layout, binding and diffing. Each item's
 * viewType selects a holder factory in ShortFormViewHolder.CREATORS, and that factory receives the
 * action listener. Binding is handed back to the item through item.bind(holder), and both diff
 * checks call the item's own comparison methods. On attach or detach, the base adapter handling
 * runs first, and then holders implementing Resumable or Pausable are resumed or paused.
 */
package app.shortform.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.playback.Pausable
import app.playback.Resumable
import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.main.short_forms.viewholders.ShortFormNewsCardViewHolder
import com.obveren.ui.main.short_forms.viewholders.ShortFormViewHolder
import shortform.items.ShortFormItem

class ShortFormAdapter(
    private val itemInteractionListener: ShortFormActionListener
) : TextSizeListAdapter<ShortFormItem, ShortFormViewHolder>(DIFF_CALLBACK) {

    /**
     * Passed to every created holder; this adapter never calls these methods itself.
     */
    interface ShortFormActionListener {
        fun onLikeClick(shortForm: ShortForm?)
        fun onCommentClick(shortForm: ShortForm?)
        fun onShareClick()
        fun onLinkClick(link: String?)
        fun onRetry()
        fun onMenuClick()
        fun onFullscreenClick()
        fun onSectionClick(viewHolder: ShortFormNewsCardViewHolder)
        fun onThumbnailClick(image: Bitmap?, url: String?, title: String?)
        fun onCloseClick()
    }

    /**
     * The returned type must be a key in ShortFormViewHolder.CREATORS, or onCreateViewHolder
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    fun bindItem(holder: ShortFormViewHolder, position: Int) {
        val item = getItem(position)
        // The item fills the holder itself, so the adapter needs no per-type bind code.
        item.bind(holder)
    }

    fun pauseHolder(holder: ShortFormViewHolder) {
        // Runs the base detach handling too, so calling pauseHolder directly has the same effect
        // as onViewDetachedFromWindow.
        super.onViewDetachedFromWindow(holder)
        if (holder is Pausable) {
            holder.pause()
        }
    }

    fun resumeHolder(holder: ShortFormViewHolder) {
        // Calls the base attach handling before resuming, mirroring pauseHolder.
        super.onViewAttachedToWindow(holder)
        if (holder is Resumable) {
            holder.resume()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortFormViewHolder {
        val holder =
            ShortFormViewHolder.CREATORS[viewType]?.invoke(parent, itemInteractionListener) ?: throw IllegalArgumentException("Invalid view type: $viewType")
        return holder
    }

    override fun onBindViewHolder(holder: ShortFormViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewAttachedToWindow(holder: ShortFormViewHolder) {
        resumeHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: ShortFormViewHolder) {
        pauseHolder(holder)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ShortFormItem> = object : DiffUtil.ItemCallback<ShortFormItem>() {
            override fun areItemsTheSame(oldItem: ShortFormItem, newItem: ShortFormItem): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(oldItem: ShortFormItem, newItem: ShortFormItem): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }
        }
    }
}
