/*
 * Base class for row holders in the topic landing list. It gives a no-op bind for each row type
 * and for ads, so a subclass overrides only the ones it shows and the adapter can call any of them
 * safely. Clicks, link taps, retry and load-more requests go back through one listener interface.
 * A map from layout id to factory lets the adapter build a holder from the view type alone, given
 * the parent and the listener.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeViewHolder
import app.ui.topiclanding.SoldaViaItem
import app.ui.topiclanding.HeaderFollowItem
import app.ui.topiclanding.NoResultsItem
import app.ui.topiclanding.PaginationItem
import app.ui.topiclanding.SortFilterInfoItem
import app.ui.topiclanding.TopicLandingThumbnailStoryItem
import app.ui.topiclanding.TrendingTopicsItem
import com.obveren.content.model.Advertisement

abstract class TopicLandingVH(view: View) : TextSizeViewHolder(view) {

    /**
     * Items arrive typed as Any, so the listener gets no compile-time type for the row that was
     * clicked.
     */
    interface OnTopicLandingItemClickListener {
        fun onItemClick(item: Any)
        fun onItemActionClick(view: View, item: Any)
        fun onLinkClick(link: String)
        fun onRetry()
        fun onMore()
    }

    open fun bind(item: SoldaViaItem) = Unit
    open fun bind(item: TrendingTopicsItem) = Unit
    open fun bind(item: HeaderFollowItem) = Unit
    open fun bind(item: NoResultsItem) = Unit
    open fun bind(item: PaginationItem) = Unit
    open fun bind(item: TopicLandingThumbnailStoryItem) = Unit
    open fun bind(item: SortFilterInfoItem) = Unit
    open fun bindAdvertisement(
        ad: Advertisement,
        label: String,
        labelDisplay: Boolean,
    ) = Unit

    open fun reset() = Unit

    companion object {
        /**
         * The keys are layout resource ids, so view types must be those ids; a view type with no
         * entry has no factory here. If two holders shared a layout id, mapOf would keep only the
         * later entry.
         */
        val CREATORS: Map<Int, (ViewGroup, OnTopicLandingItemClickListener) -> TopicLandingVH> =
            mapOf(
                HeaderViewHolder.layoutId to HeaderViewHolder.Factory::create,
                AuthorViewHolder.layoutRes to AuthorViewHolder.Companion::create,
                TrendingTopicsViewHolder.layoutId to TrendingTopicsViewHolder.Factory::create,
                ThumbnailStoryViewHolder.layoutId to ThumbnailStoryViewHolder.Factory::create,
                NoSearchResultsViewHolder.layoutRes to NoSearchResultsViewHolder.Companion::create,
                PaginationViewHolder.layoutRes to PaginationViewHolder.Companion::create,
                SortFilterViewHolder.layoutId to SortFilterViewHolder.Factory::create,
                AdsViewHolder.layoutId to AdsViewHolder.Factory::create,
            )
    }
}
