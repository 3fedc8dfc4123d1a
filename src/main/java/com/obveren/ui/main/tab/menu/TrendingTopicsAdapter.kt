/*
 * Lists trending topics as single text items and passes the tapped Topic to the ItemClickListener.
 * The width can be switched per adapter through showFullWidth. Rows are matched by topic id and
 * redrawn when the id or the name changes.
 */
package com.obveren.ui.main.tab.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.inflateView
import app.ui.binding.SingleTextBinding2
import com.obveren.content.model.Topic

/**
 * Simple adapter to display trending topics.
 *
 * @param showFullWidth When true, item views get a WRAP_CONTENT width.
 */
class TrendingTopicsAdapter(
    private val itemClickListener: ItemClickListener,
    private val showFullWidth: Boolean = false
) : ListAdapter<Topic, TrendingTopicsAdapter.TopicViewHolder>(DIFF_CALLBACK) {
    fun interface ItemClickListener {
        fun onTopicClick(topic: Topic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = parent.inflateView(LayoutIds.item_trending_topic)
        if(showFullWidth) {
            // set width to WRAP_CONTENT
            with(view) {
                // The params are assigned back to the view so that it applies the changed width.
                val lp = layoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lp
            }
        }

        return TopicViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class TopicViewHolder(view: View, private val clickListener: ItemClickListener) :
        RecyclerView.ViewHolder(view) {
        private val binding = SingleTextBinding2.bind(view)

        fun bind(trendingTopic: Topic) {
            // Surrounding whitespace is trimmed and a null name shows as empty text. For example,
            // "  News " is shown as "News".
            binding.textView.text = trendingTopic.name?.trim() ?: ""

            // The click handler is set again on every bind, so a recycled row reports the topic it
            // currently shows.
            binding.root.setOnClickListener {
                clickListener.onTopicClick(trendingTopic)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Topic>() {
            override fun areItemsTheSame(
                oldItem: Topic,
                newItem: Topic
            ): Boolean {
                // Identity is the topic id alone, so a renamed topic keeps its row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Topic,
                newItem: Topic
            ): Boolean {
                // A change of name with the same id rebinds the row in place.
                return oldItem.id == newItem.id && oldItem.name == newItem.name
            }

        }
    }
}
