/*
 * Shows a primary top story card with a nested list of related articles. Bind stores the article
 * for the image and options click handlers and fills the card fields. It then sets the nested
 * list's layout manager, a two-column grid on tablets and a non-wrapping row flexbox otherwise,
 * and submits the related articles to an adapter made once per holder. That adapter gets the same
 * click listener, so its clicks reach the same handler as the card's.
 */
package com.obveren.ui.main.video_details

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.video_details.VideoDetailsVH.OnVideoDetailClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.content.VideoDetailsPrimaryTopStories as VideoDetailsPrimaryTopStoriesItem
import app.ui.binding.VideoDetailsTopStoryBinding
import videodetails.RelatedArticleAdapter
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.isTablet
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols

class TopStoryViewHolder(
    val binding: VideoDetailsTopStoryBinding,
    itemClickListener: OnVideoDetailClick,
) : VideoDetailsVH(binding.root) {
    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    private var article: RelatedArticle? = null
    /**
     * Made once and reused across binds, so each bind replaces its text size and list.
     */
    private val relatedAdapter: RelatedArticleAdapter = RelatedArticleAdapter(itemClickListener)

    init {
        binding.imageContainer.setOnClickListener {
            onTopStoryClick(itemClickListener, it)
        }
        binding.optionsIcon.setOnClickListener {
            onTopStoryMenuClick(itemClickListener, it)
        }
    }

    private fun onTopStoryClick(
        listener: OnVideoDetailClick,
        view: View,
    ) {
        article?.run {
            listener.onItemClick(this)
        }
    }

    private fun onTopStoryMenuClick(
        listener: OnVideoDetailClick,
        view: View,
    ) {
        article?.run {
            // The third argument is false here, while the carousel's story menu passes true.
            listener.onMediaClick(view, this, false)
        }
    }

    /**
     * Only the main card image is returned; images inside the related rows are not included.
     */
    override fun getImageViews(): List<ImageView> = listOf(binding.image)

    override fun bind(item: VideoDetailsPrimaryTopStoriesItem) {
        article = item.article
        val relatedArticles = item.articleList
        with(binding) {
            bindTextSize(textSize, categoryText, titleText, timeInfoView)
            image.loadUrlImage(
                item.article.thumbnail,
                true,
            )
            categoryText.text = item.article.category
            titleText.setHtmlTextWithSymbols(item.article.title)
            timeInfoView.bindTimeInfo(
                item.article.timeDistance,
                item.article.duration,
                DrawableRes.ic_watch,
            )
            // With an empty related list the layout manager and adapter stay as an earlier bind
            // left them, and the rows are cleared.
            if (relatedArticles.isNotEmpty()) {
                if (itemView.context.isTablet()) {
                    // A new layout manager is built on every non-empty bind and replaces the one
                    // set before.
                    contentList.layoutManager = GridLayoutManager(itemView.context, 2)
                } else {
                    contentList.layoutManager =
                        FlexboxLayoutManager(itemView.context).apply {
                            flexDirection = FlexDirection.ROW
                            flexWrap = FlexWrap.NOWRAP
                        }
                    // Only the flexbox branch turns off fixed size; the grid branch leaves that
                    // setting as it was.
                    contentList.setHasFixedSize(false)
                }

                contentList.adapter = relatedAdapter
                // Set after the adapter is attached, on each non-empty bind, so the rows use the
                // current text size.
                relatedAdapter.textSize = textSize
            }
            relatedAdapter.submitList(relatedArticles)
        }
    }

    companion object {
        val layoutId = LayoutIds.item_video_details_primary_top_story

        fun create(
            parent: ViewGroup,
            itemClickListener: OnVideoDetailClick,
        ): TopStoryViewHolder {
            val binding =
                VideoDetailsTopStoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return TopStoryViewHolder(binding, itemClickListener)
        }
    }
}
