package app.shortform.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.ui.main.short_forms.viewholders.ShortFormMenuViewHolder
import shortform.items.ShortFormMenuItem

/**
 * The listener may be null and is handed unchanged to every holder creator.
 */
class ShortFormMenuAdapter(private val itemClickListener: ShortFormMenuActionListener?) : TextSizeListAdapter<ShortFormMenuItem, ShortFormMenuViewHolder>(
    DIFF_CALLBACK
) {
    interface ShortFormMenuActionListener {
        fun onMenuItemSelected(menuItem: ShortFormMenuComponent)
    }

    /**
     * The returned type must be a key in ShortFormMenuViewHolder.VH_CREATORS, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    fun bindMenuItem(
        holder: ShortFormMenuViewHolder,
        position: Int
    ) {
        val shortFormMenuItem: ShortFormMenuItem? = getItem(position)
        // A null item is skipped, leaving the holder with its previous contents.
        shortFormMenuItem?.bind(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortFormMenuViewHolder {
        // An unknown view type throws IllegalArgumentException instead of returning a holder.
        return ShortFormMenuViewHolder.VH_CREATORS[viewType]?.invoke(parent, itemClickListener) ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: ShortFormMenuViewHolder, position: Int) {
        bindMenuItem(holder, position)
    }

    companion object {
        /**
         * Diffing is delegated to the menu items.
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
