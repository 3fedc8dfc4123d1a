/*
 * Shows a titled group of trending topics as chips. Each bind empties groupRelatedTopics and
 * inflates one Chip per topic, so a recycled holder never keeps chips from an earlier item. A chip
 * tap passes its Topic through onTopicClick to the listener's onItemClick, which the adapter
 * routes to onTopicClick.
 */
package com.obveren.ui.main.topic_landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.binding.RelatedTopicsBinding
import app.ui.topiclanding.TrendingTopicsItem
import com.obveren.content.model.Topic
import com.google.android.material.chip.Chip

class TrendingTopicsViewHolder(
    itemView: View,
    val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
) : TopicLandingVH(itemView) {
    companion object Factory {
        private val LAYOUT = LayoutIds.item_topic_landing_trending_topics

        val layoutId: Int
            get() = LAYOUT

        fun create(parent: ViewGroup, itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener): TopicLandingVH =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false).run {
                TrendingTopicsViewHolder(this, itemClickListener)
            }
    }

    /**
     * The binding wraps the child with id content rather than the whole item view.
     */
    val binding = RelatedTopicsBinding.bind(itemView.findViewById(ViewIds.content))

    override fun bind(item: TrendingTopicsItem) {
        bindTextSize(textSize, binding.tvName)
        binding.tvName.setText(item.title)
        binding.groupRelatedTopics.removeAllViews()
        for (topic in item.topics) {
            // Inflating with attachToRoot false gives the chip layout params from the group, and
            // addView below attaches it. The cast throws ClassCastException if the chip layout's
            // root is not a Chip.
            val chip = LayoutInflater.from(itemView.context)
                .inflate(
                    LayoutIds.item_details_related_topic,
                    binding.groupRelatedTopics,
                    false
                ) as Chip
            chip.text = topic.name
            chip.setOnClickListener {
                // Each listener captures its own topic, so a tap reports the topic of that chip
                // from the last bind.
                onTopicClick(this, topic, it)
            }
            binding.groupRelatedTopics.addView(chip)
        }
    }

    private fun onTopicClick(holder: TrendingTopicsViewHolder, topic: Topic, view: View) {
        holder.itemClickListener.onItemClick(topic)
    }
}
