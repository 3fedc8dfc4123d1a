/*
 * Shows a list of inbox messages in a RecyclerView, with an edit mode in which rows carry a tick
 * box and can be selected. Each row is an InboxItem whose editMode and checked flags are mutable
 * and shared between the adapter and its view holders. The holder's click handler flips checked in
 * place, and the adapter's bulk methods read or set the flags across currentList. DiffUtil matches
 * rows by inbox id and treats them as unchanged while id and text size match, so flag changes are
 * redrawn through explicit notify calls.
 */
package inbox

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.inbox.model.Inbox
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.ui.binding.InboxItemBinding
import app.ui.loadImage
import app.ui.setPressAnimation as setPressEffect
import app.ui.setTextOrHide
import com.obveren.util.relativeTimeAgoOrNow
import org.threeten.bp.Instant

class InboxAdapter(private val onItemClicked: (Inbox) -> Unit) : TextSizeListAdapter<InboxItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {
    companion object {
        /**
         * Rows match by inbox id, and their content counts as unchanged while id and text size are
         * equal, so a list that differs only in editMode or checked does not rebind those rows.
         */
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<InboxItem>() {
            override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean {
                return oldItem.isSameContent(newItem)
            }

            override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean {
                return oldItem.inbox.id == newItem.inbox.id
            }
        }
    }

    /**
     * Holds one inflated row and replaces its click listener on every bind, so a recycled holder
     * always acts on the item it was last bound to.
     */
    class InboxViewHolder(private val binding: InboxItemBinding) : TextSizeViewHolder(binding.root) {
        private var inbox: Inbox? = null

        init {
            itemView.setPressEffect()
            with(binding) {
                // Titles longer than three lines are cut with an ellipsis at the end.
                tvTitle.maxLines = 3
                tvTitle.ellipsize = TextUtils.TruncateAt.END
            }
        }

        fun bind(item: InboxItem, onNewsClicked: ((Inbox) -> Unit)) {
            super.textSize = item.textSize

            inbox = item.inbox

            inbox?.let { inbox ->
                with(binding) {
                    bindTextSize(item.textSize, tvTitle, timeInfoView)
                    tvTitle.setTextOrHide(inbox.description)

                    val imageUrl = inbox.imageUrl
                    // The image is hidden for a null or empty URL and also for the literal text
                    // NULL; any other value is loaded.
                    if (imageUrl.isNullOrEmpty() || imageUrl == "NULL") {
                        binding.ivImage.visibility = View.GONE
                    } else {
                        binding.ivImage.visibility = View.VISIBLE
                        ivImage.loadImage(imageUrl)
                    }

                    if (item.editMode) {
                        layoutTick.visibility = View.VISIBLE
                    } else {
                        layoutTick.visibility = View.GONE
                    }

                    when (item.checked) {
                        true -> {
                            tickView.setBackgroundResource(DrawableRes.ic_green_tick)
                        }
                        else -> {
                            tickView.setBackgroundResource(DrawableRes.ic_grey_square)
                        }
                    }

                    // The row shows as selected only when it is both in edit mode and checked, so
                    // leaving edit mode removes the highlight without changing checked.
                    binding.layoutInboxItem.isSelected = (item.editMode && item.checked)

                    // createdDateTime is read as milliseconds since the epoch and compared with
                    // the clock at bind time, so the shown age changes only when the row is bound
                    // again.
                    val createdTime = Instant.ofEpochMilli(inbox.createdDateTime)
                    val currentTime = Instant.now()
                    timeInfoView.bindTimeInfo(relativeTimeAgoOrNow(createdTime, currentTime), null, null, null, null)
                    // The listener captures this item object, so toggling checked here changes the
                    // same instance that getCheckedItems and isAllSelected later read.
                    root.setOnClickListener {
                        // In edit mode a tap toggles the selection before notifying the listener
                        if (item.editMode) {
                            // The tick and highlight are set directly on the views rather than by
                            // rebinding the row.
                            item.checked = !item.checked
                            binding.layoutInboxItem.isSelected = item.checked
                            when (item.checked) {
                                true -> {
                                    tickView.setBackgroundResource(DrawableRes.ic_green_tick)
                                }
                                else -> {
                                    tickView.setBackgroundResource(DrawableRes.ic_grey_square)
                                }
                            }
                        }

                        // The callback runs on every tap; in edit mode it runs after the toggle,
                        // so it sees the new checked state.
                        onNewsClicked(inbox)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds InboxViewHolder, so this cast holds for every holder the
        // adapter receives.
        bindItem(holder as InboxViewHolder, position)
    }

    private fun bindItem(holder: InboxViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
        // The parent is passed for layout parameters only, because RecyclerView attaches the row
        // itself.
        val binding = InboxItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return InboxViewHolder(binding)
    }

    fun isAllSelected(): Boolean {
        // An empty list is never all selected; for example 3 items with 3 checked gives true, and
        // 3 items with 2 checked gives false.
        return currentList.size != 0 && currentList.size == getCheckedItems().size
    }

    /**
     * Flags are set on the existing items, which DiffUtil would not see as a content change, so
     * every row is redrawn to show or hide its tick box.
     */
    fun setEditMode(isEditMode: Boolean) {
        for (item in currentList) {
            item.editMode = isEditMode
        }
        notifyDataSetChanged()
    }

    fun setAllChecked(isChecked: Boolean) {
        for (item in currentList) {
            item.checked = isChecked
        }
        // Every row from 0 to itemCount is rebound so each tick icon matches the new flag.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Only the flags are reset here; this method redraws no row.
     */
    fun clearSelection() {
        for (item in currentList) {
            item.checked = false
        }
    }

    /**
     * Returns a new list of the checked items in list order, empty when none are checked.
     */
    fun getCheckedItems(): List<InboxItem> {
        val list = mutableListOf<InboxItem>()
        for (item in currentList) {
            if (item.checked) {
                list.add(item)
            }
        }
        return list
    }
}
