/*
 * Shows a story's title, sized by the row's textSize, and a follow button. The button's selected
 * state copies item.isFollowed on each bind. A tap only calls onActionClick and does not change
 * the selection here, so the new state shows only when the row is bound again with the updated
 * item.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.R
import app.ui.binding.ItemEpisodeDetailsTitleBinding
import app.content.StoryItem
import app.ui.setHtmlTextWithSymbols

internal class TitleVH(
    private val binding: ItemEpisodeDetailsTitleBinding,
    itemClickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root) {
    init {
        binding.btnFollow.setOnClickListener {
            itemClickListener.onActionClick()
        }
    }

    override fun bind(item: StoryItem) {
        bindTextSize(textSize, binding.tvTitle)

        binding.tvTitle.setHtmlTextWithSymbols(item.title)
        binding.btnFollow.isSelected = item.isFollowed
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_episode_details_title

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.OnVideoDetailClick):
                TitleVH {
            return TitleVH(
                ItemEpisodeDetailsTitleBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), itemClickListener
            )
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
