/*
 * Lists schedule dates as clickable rows and gives the selected date a different text style. The
 * adapter creates each DateViewHolder through its factory and binds a DateItem by position. Each
 * holder sends taps to the ItemClickListener given to the adapter, along with the item it last
 * bound and its adapter position.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.StyleIds
import app.schedule.items.DateItem
import app.ui.binding.DateScheduleBinding
import app.ui.inflateView

class DateScheduleAdapter(
    private val itemClickListener: ItemClickListener
) : ListAdapter<DateItem, DateScheduleAdapter.DateViewHolder>(DIFF_CALLBACK) {

    fun bindHolder(holder: DateViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DateViewHolder.create(parent, itemClickListener)

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    class DateViewHolder(view: View, itemClickListener: ItemClickListener) : RecyclerView.ViewHolder(view) {

        private val binding = DateScheduleBinding.bind(view)
        /**
         * Holds the last bound item so that the click handler, which is set once at construction,
         * reports current data after the holder is recycled. It is null until the first bind, so a
         * tap before then does nothing.
         */
        private var item: DateItem? = null

        init {
            itemView.setOnClickListener {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is
                // no longer in the adapter, and that value reaches the listener unchanged.
                this.item?.let { item -> itemClickListener.onItemClick(item, absoluteAdapterPosition) }
            }
        }

        fun bind(dateItem: DateItem) {
            item = dateItem.apply { binding.dateText.text = this.formattedDate }
            // Both branches set a style because a recycled holder keeps the appearance of the item
            // it showed before.
            if (dateItem.isSelected) {
                TextViewCompat.setTextAppearance(binding.dateText, StyleIds.ScheduleDetail_Title)
            } else {
                TextViewCompat.setTextAppearance(binding.dateText, StyleIds.ScheduleDetail_Date)
            }
        }

        companion object {
            fun create(parent: ViewGroup, itemClickListener: ItemClickListener): DateViewHolder {
                return DateViewHolder(parent.inflateView(LayoutIds.item_date_schedule), itemClickListener)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: DateItem, position: Int)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DateItem>() {
            // Identity and contents both use equals. An item that changes in any way equals can
            // see is treated as a different item, so it is removed and reinserted rather than
            // rebound in place.
            override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem) = (oldItem == newItem)
            override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem) = (oldItem == newItem)
        }
    }
}
