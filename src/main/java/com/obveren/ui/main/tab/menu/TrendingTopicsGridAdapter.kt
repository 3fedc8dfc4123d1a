/*
 * Shows each list item as a nested grid of trending topics. Every row holds its own
 * TrendingTopicsAdapter inside a RecyclerView with a GridLayoutManager. A tap travels from the
 * inner adapter through an intermediate listener to this adapter's ItemClickListener. Binding a
 * row only submits the item's topic list to the nested adapter, which then runs its own diff
 * against whatever that holder showed before.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.UiUtils
import app.ui.binding.SingleRecyclerBinding
import com.obveren.content.model.Topic

/**
 * Wrapper adapter around [TrendingTopicsAdapter] to display
 * a grid of trending topics.
 */
class TrendingTopicsGridAdapter(
        private val itemClickListener: ItemClickListener
) : ListAdapter<TrendingTopicsGridAdapter.TrendingTopicsGridItem, TrendingTopicsGridAdapter.GridViewHolder>(DIFF_CALLBACK) {
    fun interface ItemClickListener {
        fun onTopicClick(topic: Topic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class GridViewHolder(
            itemView: View,
            private val clickListener: ItemClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = SingleRecyclerBinding.bind(itemView)
        /**
         * One nested adapter per holder, kept across binds so that only submitList runs when a row
         * is recycled.
         */
        private val adapter: TrendingTopicsAdapter

        init {
            val topicClickListener = object : TrendingTopicsAdapter.ItemClickListener {
                override fun onTopicClick(topic: Topic) {
                    clickListener.onTopicClick(topic)
                }
            }
            adapter = TrendingTopicsAdapter(topicClickListener, showFullWidth = false)
            // The column count is chosen by UiUtils.selectForTablet from the values 2 and 4.
            binding.recyclerRoot.layoutManager = GridLayoutManager(
                itemView.context, UiUtils.selectForTablet(itemView.context, 2, 4))
            binding.recyclerRoot.adapter = adapter
        }

        fun bind(item: TrendingTopicsGridItem) {
            // The nested adapter diffs the new topics against that holder's previous list and
            // updates only the topics that changed.
            adapter.submitList(item.trendingTopics)
        }

        companion object Factory {
            val layoutRes = LayoutIds.item_trending_topics
            fun create(parent: ViewGroup, itemClickListener: ItemClickListener): GridViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                // The view is inflated without attaching it, so the RecyclerView adds it itself.
                return GridViewHolder(view, itemClickListener)
            }
        }
    }

    /**
     * Being a data class gives equality by topic list, which the diff callback relies on.
     */
    data class TrendingTopicsGridItem(val trendingTopics: List<Topic>)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TrendingTopicsGridItem>() {
            override fun areItemsTheSame(
                oldItem: TrendingTopicsGridItem,
                newItem: TrendingTopicsGridItem
            ): Boolean {
                // Rows match only when their topic lists are equal. For example, [A, B] against
                // [A, C] is treated as a different row.
                return oldItem.trendingTopics == newItem.trendingTopics
            }

            override fun areContentsTheSame(
                oldItem: TrendingTopicsGridItem,
                newItem: TrendingTopicsGridItem
            ): Boolean {
                // Once the lists are equal the sizes also agree, so matched rows always count as
                // unchanged.
                return oldItem.trendingTopics.size == newItem.trendingTopics.size
            }

        }
    }
}
