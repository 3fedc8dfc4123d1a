/*
 * Shows brand logos two to a row, where each row's item is a nested list and only its first inner
 * list supplies the two nullable logo ids. The view holder turns each id into a drawable through
 * UiUtils and reports taps on that slot to the ItemClickListener. A null id leaves its slot
 * without an image and makes taps on it do nothing.
 */
package com.obveren.ui.main.tab.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.inflateView
import app.ui.binding.PairLayoutBinding

// Brand Logo item adapter
class BrandIconsAdapter(private val itemClickListener: ItemClickListener) :
    ListAdapter<List<List<Int?>>, BrandIconsAdapter.BrandIconsViewHolder>(DIFF_CALLBACK) {
    /**
     * Receives the logo id of the tapped slot, never null.
     */
    fun interface ItemClickListener {
        fun onBrandClick(brand: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandIconsViewHolder {
        val view = parent.inflateView(LayoutIds.unselected_brand_item_view)

        return BrandIconsViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: BrandIconsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class BrandIconsViewHolder(view: View, private val clickListener: ItemClickListener) :
        RecyclerView.ViewHolder(view) {
        /**
         * Binding is created once per holder and reused across every bind of recycled rows.
         */
        private val binding = PairLayoutBinding.bind(view)

        fun bind(item: List<List<Int?>>?) {
            // The first inner list must hold at least two entries, because get(1) is called on it
            // below. For example, [[5, null]] shows logo 5 in the first slot and clears the second
            // slot's image.
            val brandLogo1 = item?.get(0)?.get(0)
            binding.ivOne.setImageDrawable(
                brandLogo1?.let { UiUtils.getLogoDrawable(itemView.context, it) }
            )
            // The listener is replaced on each bind, so a recycled holder reports the id of its
            // current row, not an earlier one.
            binding.llOne.setOnClickListener {
                if (brandLogo1 != null) {
                    clickListener.onBrandClick(brandLogo1)
                }
            }
            val brandLogo2 = item?.get(0)?.get(1)
            binding.ivTwo.setImageDrawable(
                brandLogo2?.let { UiUtils.getLogoDrawable(itemView.context, it) }
            )
            binding.llTwo.setOnClickListener {
                if (brandLogo2 != null) {
                    clickListener.onBrandClick(brandLogo2)
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<List<List<Int?>>>() {
            override fun areItemsTheSame(
                oldItem: List<List<Int?>>,
                newItem: List<List<Int?>>
            ): Boolean {
                // Rows match only when the whole nested lists are equal, compared element by
                // element.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: List<List<Int?>>,
                newItem: List<List<Int?>>
            ): Boolean {
                // Contents count as unchanged whenever the outer list sizes agree, even if the ids
                // differ.
                return oldItem.size == newItem.size
            }
        }
    }
}
