/*
 * Shows a labelled horizontal carousel of related articles with a page indicator. init wires the
 * RecyclerView, its adapter, a swipe interceptor and the indicator once. bind restyles the label,
 * passes the background color to the adapter and submits a new list of pages.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.util.addSwipeInterceptor
import app.ui.binding.RelatedArticleListBinding
import com.obveren.content.model.RelatedArticle
import app.feed.RelatedArticleListAdapter
import app.landing.item.RelatedArticleCarousel
import app.res.LayoutIds
import app.ui.PageSnapHelper
import app.ui.isTablet
import app.ui.setHtmlTextWithSymbols

class RelatedArticleListVH(
    private val binding: RelatedArticleListBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    private val adapter = RelatedArticleListAdapter(itemClickListener)

    companion object RelatedArticleListVHFactory {
        val layoutRes = LayoutIds.item_related_article_list
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            val binding = RelatedArticleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RelatedArticleListVH(binding, itemClickListener)
        }
    }

    init {
        binding.pages.let {
            it.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
            it.addSwipeInterceptor()
        }
        val snapHelper = PageSnapHelper()
        // The snap helper is attached only on phones, yet the indicator receives it on every
        // device.
        if (!itemView.context.isTablet()) {
            snapHelper.attachToRecyclerView(binding.pages)
        }
        binding.indicator.attachToRecyclerView(binding.pages, snapHelper)
        // The indicator's observer is registered on the adapter, so the indicator is notified
        // whenever the adapter's data changes.
        adapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver())
    }

    override fun bind(item: RelatedArticleCarousel) {
        applyLabelStyle(item.backgroundColor, binding.label)
        binding.label.setHtmlTextWithSymbols(item.label)
        adapter.setBackgroundColor(item.backgroundColor)
        adapter.submitList(
            item.articles.filterIsInstance<RelatedArticle>().map {
                RelatedArticleListAdapter.RelatedArticleWithTextColor(
                    it,
                    item.textColor,
                    textSize
                )
            }
        )
        // This runs on every bind and moves the carousel to the position returned by
        // getMiddlePosition.
        binding.pages.scrollToPosition(adapter.getMiddlePosition())
    }
}
