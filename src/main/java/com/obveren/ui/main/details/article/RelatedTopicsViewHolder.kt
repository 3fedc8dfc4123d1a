/*
 * Shows topics as a group of chips, one per topic, rebuilt from scratch on every bind. Each chip
 * gets the topic name and the holder's textSize. Tapping a chip reports that topic to the adapter
 * listener with false as the second argument. An empty topic list leaves the group empty.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import app.ui.binding.RelatedTopicsBinding
import app.ui.setHtmlTextWithSymbols
import app.res.LayoutIds

class RelatedTopicsViewHolder(
    private val binding: RelatedTopicsBinding, private val listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    override fun bindItem(item: ArticleDetailItem.RelatedTopicItem) {
        super.bindTextSize(textSize, binding.tvName)
        // Clearing the group first keeps a previous item's chips out of a recycled holder.
        binding.groupRelatedTopics.removeAllViews()
        // Each topic layout is inflated unattached and cast to Chip, so its root must be a Chip or
        // the cast throws; the chip is added to the group explicitly below.
        item.topics.forEach { topic ->

            val chip = LayoutInflater.from(itemView.context).inflate(
                LayoutIds.item_details_related_topic, binding.groupRelatedTopics, false
            ) as Chip
            chip.setHtmlTextWithSymbols(topic.name)
            // Each new chip is sized on its own, because the header sizing above does not reach
            // views added later.
            super.bindTextSize(textSize, chip)
            chip.setOnClickListener {
                // Every tap passes false, whatever the topic's current state.
                listener?.onTopicFollowChanged(topic, false)
            }
            binding.groupRelatedTopics.addView(chip)
        }
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_details_related_topics

        fun create(
            parent: ViewGroup,
            listener: ArticleDetailsAdapter.Listener?
        ): ArticleDetailsVH {
            val binding = RelatedTopicsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return RelatedTopicsViewHolder(binding, listener)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
