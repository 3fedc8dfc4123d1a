/*
 * Wraps the filter header row, whose only behaviour is that a tap on tvClear calls onReset on its
 * listener. FilterAdapter forwards that call to its own clickListener.
 */
package com.obveren.ui.main.sort_filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FilterBarBinding
import app.res.LayoutIds

class FilterHeaderViewHolder(
    view: View,
    private val listener: FilterVH.OnFilterItemClickListener
) :
    FilterVH(view) {

    companion object {
        val layoutId = LayoutIds.item_filter_header

        /**
         * Inflates with attachToRoot false, which leaves RecyclerView to add the view to the
         * parent.
         */
        fun create(parent: ViewGroup, onFilterItemClickListener: FilterVH.OnFilterItemClickListener): FilterVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return FilterHeaderViewHolder(view, onFilterItemClickListener)
        }
    }

    private val binding: FilterBarBinding = FilterBarBinding.bind(view)

    init {
        binding.tvClear.setOnClickListener(this::onClick)
    }

    private fun onClick(view: View) {
        listener.onReset()
    }

}
