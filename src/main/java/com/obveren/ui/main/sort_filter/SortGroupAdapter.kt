/*
 * Shows a single row holding a collapsible radio group that chooses between most-recent and
 * oldest-to-newest order. The adapter keeps the choice in mostRecentSelected, and each bind checks
 * the matching radio button. When the radio selection changes, innerListener first records the new
 * order in the adapter and then passes it to clickListener. Because of that, a later rebind shows
 * the same choice.
 */
package com.obveren.ui.main.sort_filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SortOptionsBinding
import app.res.LayoutIds
import app.res.ViewIds

class SortGroupAdapter(
    mostRecentSelected: Boolean,
    private val clickListener: SortOrderListener
) : RecyclerView.Adapter<SortGroupAdapter.SortGroupViewHolder>() {
    var mostRecentSelected: Boolean = mostRecentSelected

    private val innerListener = object : SortOrderListener {
        override fun onSortChanged(mostRecent: Boolean) {
            this@SortGroupAdapter.mostRecentSelected = mostRecent
            clickListener.onSortChanged(mostRecent)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SortGroupViewHolder {
        return SortGroupViewHolder.create(parent, innerListener)
    }

    override fun onBindViewHolder(holder: SortGroupViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun bindHolder(holder: SortGroupViewHolder, position: Int) {
        // The position is ignored because getItemCount returns 1.
        holder.setMostRecent(mostRecentSelected)
    }

    override fun getItemCount(): Int = 1

    class SortGroupViewHolder(
        view: View,
        private val listener: SortOrderListener
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            val layoutId = LayoutIds.item_sort_group
            fun create(parent: ViewGroup, itemClickListener: SortOrderListener): SortGroupViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                return SortGroupViewHolder(view, itemClickListener)
            }
        }

        private val binding: SortOptionsBinding = SortOptionsBinding.bind(view)

        init {
            binding.apply {
                // The icon starts out selected exactly when the inflated group is visible, and
                // toggleExpanded keeps that link.
                expandCollapseIcon.isSelected = sortGroup.isVisible
                sortLabel.setOnClickListener {
                    toggleExpanded(this, it)
                }
                sortGroup.setOnCheckedChangeListener(this@SortGroupViewHolder::onSortOrderChanged)
            }
        }

        private fun onSortOrderChanged(group: RadioGroup, checkedId: Int) {
            // Any checked id other than radio_most_recent counts as oldest to newest, including -1
            // after the check is cleared.
            listener.onSortChanged(checkedId == ViewIds.radio_most_recent)
        }

        private fun toggleExpanded(binding: SortOptionsBinding, view: View) {
            binding.apply {
                // Flips visibility: a gone group becomes visible, and a visible or invisible group
                // becomes gone.
                sortGroup.isVisible = sortGroup.isGone
                expandCollapseIcon.isSelected = sortGroup.isVisible
            }
        }

        fun setMostRecent(mostRecent: Boolean) {
            binding.sortGroup
                .check(if (mostRecent){
                    ViewIds.radio_most_recent
                } else {
                    ViewIds.radio_oldest_to_newest
                })
        }

    }

    fun interface SortOrderListener {
        fun onSortChanged(mostRecent: Boolean)
    }

}
