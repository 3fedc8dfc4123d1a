/*
 * Shows a sub-header row with a translated, capitalised title and an expand/collapse icon. A tap
 * anywhere on the row becomes onSortChanged, carrying the untranslated title.
 */
package com.obveren.ui.main.sort_filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ExpandableItemBinding
import java.util.Locale
import app.res.LayoutIds
import app.ui.sortfilter.FilterSubHeaderItem
import app.ui.translateAttribute

class FilterSubHeaderViewHolder(
    view: View,
    private val listener: FilterVH.OnFilterItemClickListener
) :
    FilterVH(view) {

    companion object {
        val layoutId = LayoutIds.item_filter_sub_header

        fun create(parent: ViewGroup, itemClickListener: FilterVH.OnFilterItemClickListener): FilterVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return FilterSubHeaderViewHolder(view, itemClickListener)
        }
    }

    private val binding: ExpandableItemBinding = ExpandableItemBinding.bind(view)
    /**
     * Stays null until the first bind, so a tap on a row that was never bound sends nothing.
     */
    private var title: String? = null

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(view: View) {
        title?.let { title ->
            listener.onSortChanged(title)
        }
    }

    override fun bindItemSelection(item: FilterSubHeaderItem, selected: Boolean) {
        title = item.title
        // The label shows the translated title, while the title field keeps the raw value for
        // onClick.
        binding.tvName.text = translateAttribute(item.title)
            .replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        // The icon's selected state is the opposite of the flag, so passing selected true leaves
        // the icon unselected.
        binding.icExpandCollapse.isSelected = !selected
    }

}
