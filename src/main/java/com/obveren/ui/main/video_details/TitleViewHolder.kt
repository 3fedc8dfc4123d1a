/*
 * Fills the title row: the title and category as formatted HTML, plus either a published-time line
 * or a time and updated-time pair taken from timeInfo. Each row is shown only when it has text,
 * and timeInfo wins over the published time.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import app.content.TitleItem
import app.ui.binding.VideoDetailsTitleBinding
import app.res.LayoutIds
import app.ui.hasText
import app.ui.setHtmlTextWithSymbols

class TitleViewHolder(val binding: VideoDetailsTitleBinding) :
    VideoDetailsVH(binding.root) {
    override fun bind(item: TitleItem) {
        bindTextSize(
            this.textSize,
            binding.tvCategory,
            binding.tvTitle,
            binding.tvPublishedTime,
            binding.tvTime,
            binding.tvUpdatedTime,
        )
        with(binding) {
            tvTitle.setHtmlTextWithSymbols(
                item.title,
            )
            tvCategory.setHtmlTextWithSymbols(item.category)

            // The published time shows only when timeInfo is null or empty, so any timeInfo hides
            // it.
            tvPublishedTime.isVisible =
                    item.publishedTime.hasText() && item.timeInfo.isNullOrEmpty()
            tvPublishedTime.text = item.publishedTime
            // Time info holds the time and the updated time separated by "|"
            val timeData = item.timeInfo?.split("|")
            val timeText = timeData?.firstOrNull()
            // With a single part, last equals first, so "10:00" gives "10:00" for both values; the
            // size check below keeps the updated row hidden in that case.
            val updatedTimeText = timeData?.lastOrNull()

            // These rows show only when they have text to display; their text is filled in below.
            timeView.isVisible = !timeText.isNullOrEmpty()
            // Copies tvPublishedTime's visibility, so it must stay after that assignment.
            publishedTimeView.isVisible = tvPublishedTime.isVisible
            tvCategory.isVisible = item.category
                .isNullOrEmpty().not()
            // Text is set only when not null, so with null timeInfo tvTime keeps the text of an
            // earlier bind while its row is hidden.
            timeText?.let {
                tvTime.text = it
            }

            // Example: "10:00|10:30" splits into two parts, so the updated row shows "10:30";
            // "10:00|" leaves an empty last part and hides the row.
            updateTimeView.isVisible = (timeData?.size ?: 0) > 1 && !updatedTimeText.isNullOrEmpty()
            updatedTimeText?.let {
                tvUpdatedTime.text = it
            }
        }
    }

    companion object {
        val layoutId = LayoutIds.item_video_details_title

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick,
        ): TitleViewHolder {
            val binding =
                VideoDetailsTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return TitleViewHolder(binding)
        }
    }
}
