/*
 * Shows a row of related articles in a nested list. The constructor builds a RelatedArticleAdapter
 * around the click listener. It then attaches that adapter, with a single-line flexbox layout
 * manager, to the inner RecyclerView once per holder.
 */
package com.obveren.ui.main.video_details

import videodetails.RelatedArticleAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.VideoDetailsWidgetsBinding
import com.obveren.R

class CiaWidgetsViewHolder(
    private val binding: VideoDetailsWidgetsBinding,
    itemClickListener: OnVideoDetailClick
) :
    VideoDetailsVH(binding.root) {

    /**
     * There is one adapter per holder. It is created before the init block runs, so init can
     * attach it, and taps on articles reach the same listener the holder was built with.
     */
    private val relatedArticleAdapter = RelatedArticleAdapter(
        itemClickListener
    )

    init {
        val layoutManager = FlexboxLayoutManager(itemView.context)
        layoutManager.flexDirection = FlexDirection.ROW

        // NOWRAP keeps every item on one line instead of wrapping into extra rows.
        layoutManager.flexWrap = FlexWrap.NOWRAP
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = relatedArticleAdapter
        // Fixed size is off, so the list may change its own size when its content changes.
        binding.rvContent.setHasFixedSize(false)
    }

    companion object {
        val layoutId: Int = R.layout.item_video_details_cia_widgets

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick
        ): CiaWidgetsViewHolder {
            val binding = VideoDetailsWidgetsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CiaWidgetsViewHolder(
                binding,
                itemClickListener
            )
        }
    }
}
