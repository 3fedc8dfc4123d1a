/*
 * Binds a two-slot landing row in which each slot shows one related article's thumbnail, title,
 * background and optional play icon. create inflates the binding without attaching it to the
 * parent and hands it to the constructor, whose init wires the tap listeners once. bind then
 * stores the first two articles in leftArticle and rightArticle and fills the matching slot views.
 * The listeners read those fields at tap time, so they act on the most recently bound article and
 * do nothing while a field is still null.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.landing.item.RecommendationBigPictureFullWidth
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.ImageLoader
import app.ui.binding.BigPictureFullWidthBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

class DiscoverBigPictureViewHolder(private val binding: BigPictureFullWidthBinding, itemClickListener: OnLandingItemClickListener) :

    LandingVH(binding.root) {
    companion object {
        fun getLayoutId() = LayoutIds.item_discover_big_picture_full_width_two_items

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = BigPictureFullWidthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DiscoverBigPictureViewHolder(binding, itemClickListener)
        }
    }
    /**
     * Returns the play icons of both slots every time, even when a slot is hidden or has no
     * article bound.
     */
    fun getAnimatedViews (): List<View> {
        return listOf(binding.fullWidthOne.icPlay, binding.fullWidthTwo.icPlay)
    }

    /**
     * Set only by bind and read by the left listeners; it stays null until the first bind with a
     * non-empty list, so earlier taps on the left slot are ignored.
     */
    private var leftArticle: RelatedArticle? = null
    /**
     * Cleared by bind when the list holds exactly one article, so taps on the hidden right slot do
     * nothing.
     */
    private var rightArticle: RelatedArticle? = null

    /**
     * Listeners are attached once per holder, not once per bind; a recycled holder keeps them and
     * picks up new data through the two article fields.
     */
    init {
        binding.fullWidthOne.run {
            clTopContainer.setOnClickListener { onLeftItemClick(itemClickListener, it) }
            divider.setOnClickListener { onLeftPlayClick(itemClickListener, it) }
        }
        binding.fullWidthTwo.run {
            clTopContainer.setOnClickListener { onRightItemClick(itemClickListener, it) }
            divider.setOnClickListener { onRightPlayClick(itemClickListener, it) }
        }
    }

    /**
     * Item taps go to onDataLoaded, while play taps go to onItemClick with initEntry = true.
     */
    private fun onLeftItemClick(itemClickListener: OnLandingItemClickListener, it: View) {
        leftArticle?.let {
            itemClickListener.onDataLoaded(it)
        }
    }

    private fun onLeftPlayClick(itemClickListener: OnLandingItemClickListener, view: View) {
        leftArticle?.let {
            itemClickListener.onItemClick(view, it, initEntry = true)
        }
    }

    private fun onRightItemClick(itemClickListener: OnLandingItemClickListener, it: View) {
        rightArticle?.let {
            itemClickListener.onDataLoaded(it)
        }
    }

    private fun onRightPlayClick(itemClickListener: OnLandingItemClickListener, view: View) {
        rightArticle?.let {
            itemClickListener.onItemClick(view, it, initEntry = true)
        }
    }

    /**
     * Fills one slot found by id inside itemView; setting isVisible = true first undoes an earlier
     * bind that hid the right slot for a one-article list.
     */
    private fun bindArticle(article: RelatedArticle, itemView: View, itemBackgroundResId: Int) {
        itemView.run {
            isVisible = true
            val imageThumbnail = findViewById<AppCompatImageView>(ViewIds.iv_thumbnail)
            ImageLoader.loadThumbnail(imageThumbnail, article.thumbnail)
            val tvTitle = findViewById<TextView>(ViewIds.tv_title)
            tvTitle.setHtmlTextWithSymbols(article.title)
            val vBackground = findViewById<View>(ViewIds.v_background)
            vBackground.setBackgroundResource(itemBackgroundResId)
            val ivPlay = findViewById<View>(ViewIds.iv_play)
            // The icon needs both the article flag and a visible thumbnail, e.g.
            // shouldShowPlayIcon true with a hidden thumbnail still leaves the icon hidden.
            ivPlay.isVisible = article.shouldShowPlayIcon && imageThumbnail.isVisible
        }
    }

    override fun bind(fullWidthItem: RecommendationBigPictureFullWidth) {
        val articles = fullWidthItem.articles
        // Only the first two articles are used. An empty list binds nothing, and a single article
        // binds only the left side and clears and hides the right side.
        val itemOne = articles.firstOrNull()
        if (itemOne != null) {
            leftArticle = itemOne.article
            bindArticle(itemOne.article, binding.root.findViewById(ViewIds.full_width_one), itemOne.itemBackground)
        }
        // With three or more articles, index 1 fills the right slot and every later article is
        // ignored.
        val itemTwo = articles.getOrNull(1)
        if (itemTwo != null) {
            rightArticle = itemTwo.article
            bindArticle(itemTwo.article, binding.root.findViewById(ViewIds.full_width_two), itemTwo.itemBackground)
        } else if (itemOne != null) {
            rightArticle = null
            binding.root.findViewById<View>(ViewIds.full_width_two).isVisible = false
        }
    }

}
