package com.obveren.ui.main.details.article

import androidx.recyclerview.widget.RecyclerView

/**
 * Registered when the article is opened to show its live blog: once the list holds the live blog
 * item, the primary list scrolls to it and the observer stops observing.
 */
class ArticleAdapterDataObserver(
    private val adapter: ArticleDetailsAdapter,
    private val fragment: ArticleFragment,
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val index = adapter.currentList.indexOfFirst { it is ArticleDetailItem.SelriTiaItem }
        if (index == -1) return
        adapter.unregisterAdapterDataObserver(this)
        fragment.viewBinding?.rvStoryDetails?.scrollToPosition(index)
    }
}
