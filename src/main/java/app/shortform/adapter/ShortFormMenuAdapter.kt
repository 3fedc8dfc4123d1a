/*
 * Shows ShortFormMenuItem entries and creates holders from ShortFormMenuViewHolder.CREATORS by
 * each item's viewType, passing them the possibly null selection listener. Binding and both diff
 * checks are left to the items themselves.
 */
package app.shortform.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder
import shortform.items.ShortFormMenuItem

class ShortFormMenuAdapter(private val itemClickListener: ItemInteractionListener?) : TextSizeListAdapter<ShortFormMenuItem, ShortFormMenuViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * The adapter never calls this listener itself; it only hands it to holder factories, which
     * receive null when the adapter was built without one.
     */
    interface ItemInteractionListener {
        fun onMenuItemSelected(menuItem: ShortFormMenuComponent)
    }

    /**
     * The returned type must be a key in ShortFormMenuViewHolder.CREATORS, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    fun bindMenuItem(
        holder: ShortFormMenuViewHolder,
        position: Int
    ) {
        // Typed nullable, so a null item skips binding instead of failing.
        val shortFormMenuItem: ShortFormMenuItem? = getItem(position)
        shortFormMenuItem?.bind(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortFormMenuViewHolder {
        return ShortFormMenuViewHolder.CREATORS[viewType]?.invoke(parent, itemClickListener) ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: ShortFormMenuViewHolder, position: Int) {
        bindMenuItem(holder, position)
    }

    companion object {
        /**
         * Identity and content checks are both left to the items, so which rows count as moved or
         * changed depends on those item methods.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ShortFormMenuItem> = object : DiffUtil.ItemCallback<ShortFormMenuItem>() {
            override fun areItemsTheSame(oldItem: ShortFormMenuItem, newItem: ShortFormMenuItem): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(oldItem: ShortFormMenuItem, newItem: ShortFormMenuItem): Boolean {
                return oldItem.areContentsTheSame(newItem)
            }
        }
    }
}
