/*
 * This adapter shows a list whose only item kind holds trending topics. Each such row is a title
 * plus a nested grid driven by a TrendingTopicsAdapter. A topic click in the grid passes through
 * TopicClickListener to the onTopicClick callback given to this adapter. Every holder is built
 * from the same layout, and rows are matched by item class, so one row per kind is expected.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.StringIds
import app.ui.UiUtils
import app.ui.binding.LabelContentItemBinding
import app.ui.binding.TrendingTopicsBinding2
import app.ui.inflateView
import com.obveren.content.model.Topic
import com.obveren.ui.main.tab.menu.TrendingTopicsAdapter

class TopicAdapter(private val onTopicClick: (Topic) -> Unit) :
    ListAdapter<TopicAdapter.TopicItem, TopicAdapter.TopicViewHolder>(diffCallback) {

    sealed class TopicItem {
        /** The trending topics, shown in a grid under the title. */
        data class TrendingTopics(val topics: List<Topic>) : TopicItem()
    }

    class TopicViewHolder(view: View, onTopicClick: (Topic) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val binding = TrendingTopicsBinding2.bind(view)
        private val innerBinding: LabelContentItemBinding
        private val nestedAdapter: TrendingTopicsAdapter

        init {
            // The title is its own LabelContentItemBinding, bound on the clTitle view inside the
            // outer layout.
            innerBinding = LabelContentItemBinding.bind(binding.clTitle)
            val clickListener = TopicClickListener(onTopicClick)
            // The nested adapter is created once per holder and reused across every bind.
            nestedAdapter = TrendingTopicsAdapter(clickListener)
            // The grid uses 2 or 4 columns, as picked by UiUtils.selectForTablet for this context.
            binding.rvTrendingTopics.layoutManager = GridLayoutManager(itemView.context, UiUtils.selectForTablet(itemView.context, 2, 4))
            binding.rvTrendingTopics.adapter = nestedAdapter
        }

        fun bindTopic(item: TopicItem) {
            when (item) {
                is TopicItem.TrendingTopics -> {
                    innerBinding.nameText.setText(StringIds.trending_topics)
                    // Rebinding replaces the grid's topics through the same nested adapter rather
                    // than building a new one.
                    nestedAdapter.submitList(item.topics)
                }
            }
        }

        /**
         * This adapts the nested adapter's listener interface to the plain function callback.
         */
        private class TopicClickListener(private val callback: (Topic) -> Unit) :
            TrendingTopicsAdapter.ItemClickListener {
            override fun onTopicClick(topic: Topic) {
                callback(topic)
            }
        }

        companion object {
            val layoutRes = LayoutIds.item_trending_topics_with_title
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TopicItem>() {
            // One row of each kind.
            override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
                // Identity is by class only, so two TrendingTopics items with different lists
                // count as the same row, and areContentsTheSame then decides whether it is
                // rebound.
                return oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
                // Data class equality compares the topic lists element by element, so a new list
                // with equal topics skips the rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        // viewType is ignored, because TrendingTopics is the only item kind.
        val view = parent.inflateView(TopicViewHolder.layoutRes)
        return TopicViewHolder(view, onTopicClick)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topicItem = getItem(position)
        holder.bindTopic(topicItem)
    }
}
