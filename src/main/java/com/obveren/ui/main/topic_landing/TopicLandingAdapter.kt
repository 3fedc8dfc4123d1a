/*
 * Drives the topic landing list. Items are diffed with diffCallback, and each item's layoutId
 * selects its view type. onCreateViewHolder builds holders from TopicLandingVH.CREATORS and hands
 * each one the shared itemClickListener. onBindViewHolder lets the item render itself into the
 * holder with the adapter's current textSize. Clicks from every holder pass through that listener,
 * which sorts them by the runtime type of their data and calls the matching StoryAdapterListener
 * method.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.ui.topiclanding.TopicLandingItem
import com.obveren.content.model.Author
import com.obveren.content.model.Story
import com.obveren.content.model.Topic

class TopicLandingAdapter
    (private val clickListener: StoryAdapterListener
): TextSizeListAdapter<TopicLandingItem, TopicLandingVH>(
    diffCallback
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<TopicLandingItem>() {
            override fun areItemsTheSame(
                oldItem: TopicLandingItem,
                newItem: TopicLandingItem
            ): Boolean {
                // Identity is decided by the items themselves through isSameItem.
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(
                oldItem: TopicLandingItem,
                newItem: TopicLandingItem
            ): Boolean {
                // Text size is checked besides equality, so a change in textSize alone marks the
                // contents as changed and the row is rebound at the new size.
                return oldItem == newItem && oldItem.textSize == newItem.textSize
            }
        }

    }

    // Forwards the view holders' clicks to the adapter's listener
    private val itemClickListener = object : TopicLandingVH.OnTopicLandingItemClickListener {
        // Data that is neither a Story nor an Author is ignored.
        override fun onItemActionClick(view: View, data: Any) {
            if (data is Story)
                clickListener.onStoryClick(view, data)
            else if (data is Author)
                clickListener.onAuthorClick(view, data)
        }

        override fun onRetry() {
            clickListener.onHeaderClick()
        }

        // For example, a topic chip sends a Topic to onTopicClick, a story row sends a Story to
        // onStoryAction, and an Int is passed on as a position. Any other type is ignored.
        override fun onItemClick(data: Any) {
            if (data is Topic)
                clickListener.onTopicClick(data)
            else if (data is Story)
                clickListener.onStoryAction(data)
            else if (data is Int)
                clickListener.onItemPositionClick(data)
        }

        override fun onMore() {
            clickListener.onSortFilterClick()
        }

        override fun onLinkClick(userName: String) {
            clickListener.onUserNameClick(userName)
        }
    }

    // The view type is the item's layout id. It must be a key in TopicLandingVH.CREATORS, or
    // onCreateViewHolder throws IllegalArgumentException.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    fun bindItem(holder: TopicLandingVH, position: Int) {
        // The item renders itself into the holder, so the adapter needs no binding code per type.
        getItem(position)?.render(holder, textSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicLandingVH {
        return TopicLandingVH.CREATORS[viewType]?.invoke(parent, itemClickListener)
            ?: throw IllegalArgumentException("Invalid view type: $viewType")
    }

    override fun onBindViewHolder(holder: TopicLandingVH, position: Int) {
        bindItem(holder, position)
    }


    interface StoryAdapterListener {
        fun onStoryAction(story: Story)
        fun onStoryClick(view: View, story: Story)
        fun onHeaderClick()
        fun onSortFilterClick()
        fun onUserNameClick(userName: String)
        fun onAuthorClick(view: View, author: Author)
        fun onItemPositionClick(position: Int)
        fun onTopicClick(topic: Topic)
    }
}
