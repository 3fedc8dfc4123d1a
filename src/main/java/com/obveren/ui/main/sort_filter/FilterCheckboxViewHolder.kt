/*
 * Binds one FilterCheckboxItem to a checkbox row. When the user toggles the box, the new state is
 * written back into that item before the shared listener is told.
 */
package com.obveren.ui.main.sort_filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.CheckBoxBinding
import java.util.Locale
import app.res.DimenResources
import app.res.LayoutIds
import app.ui.sortfilter.FilterCheckboxItem
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize

class FilterCheckboxViewHolder(
    view: View,
    private val listener: FilterVH.OnFilterItemClickListener
) :
    FilterVH(view) {

    companion object {
        val layoutId = LayoutIds.item_checkbox

        fun create(parent: ViewGroup, itemClickListener: FilterVH.OnFilterItemClickListener): FilterVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return FilterCheckboxViewHolder(view, itemClickListener)
        }
    }

    /**
     * Set on every bind, so the checked-change listener writes into whichever item was bound last.
     */
    private lateinit var item: FilterCheckboxItem

    private val binding: CheckBoxBinding = CheckBoxBinding.bind(view)

    private val smallSpacing =
        view.context.getDimensionPixelSize(DimenResources.space_small)
    private val normalSpacing =
        view.context.getDimensionPixelSize(DimenResources.space_normal)

    init {
        binding.cbxLayout.setOnCheckedChangeListener(this::onCheckedChanged)
    }

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        item.checked = checked
        listener.onFilterChecked(item.filter, checked)
    }

    /**
     * The item is stored before isChecked is set because setting a different value fires
     * onCheckedChanged, which reads item.
     */
    override fun bindItem(item: FilterCheckboxItem) {
        this.item = item
        // An item marked lastItem gets space_normal bottom padding, and every other item gets
        // space_small.
        val spacing = if (item.lastItem) normalSpacing else smallSpacing
        binding.cbxLayout.apply {
            // Only the first character is title-cased, so a name such as "red wine" shows as "Red
            // wine".
            text = item.filter.name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            isChecked = item.checked
            setPadding(paddingLeft, paddingTop, paddingRight, spacing)
        }
    }

}
