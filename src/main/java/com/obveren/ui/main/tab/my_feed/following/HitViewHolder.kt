/*
 * Common view holder for the following feed. It has one no-op bind method per item kind, so each
 * subclass overrides only the kinds it renders. It also keeps a registry that maps a layout id to
 * the factory that builds that id's holder. SubscriptionAdapter takes an item's viewType, looks it
 * up in CREATORS to create the holder, and the item's bind later calls the matching bind method.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeViewHolder
import app.feed2.AudioItem
import app.feed2.FeedListener
import app.feed2.PaginationItem
import app.feed2.SearchResultAdvertisementItem as SearchAdvertisementItem
import app.feed2.SearchNoResultsItem
import app.feed2.SearchResultSortFilterInfoItem as SearchSortFilterItem
import app.feed2.SpotlightItem
import app.feed2.SubscriptionHeaderItem
import app.feed2.SubscriptionHitItem

abstract class HitViewHolder(view: View) : TextSizeViewHolder(view) {

    /**
     * The default bodies do nothing, so a call for a kind this holder does not handle leaves the
     * view unchanged.
     */
    open fun bindHeader(item: SubscriptionHeaderItem) {}

    open fun bindNormal(item: SubscriptionHitItem) {}

    open fun bindSpotlight(item: SearchNoResultsItem) {}

    open fun bindSummary(item: SpotlightItem) {}

    open fun bindSection(item: SearchSortFilterItem) {}

    open fun bindPlaceholder(item: AudioItem) {}

    open fun bindPagination(item: PaginationItem) {}

    open fun bindAdvertisement(item: SearchAdvertisementItem) {}

    open fun release() {}

    companion object {
        // layout id (used as view type) to the factory of its view holder
        val CREATORS: Map<Int, (ViewGroup, FeedListener) -> HitViewHolder> = mapOf(
                SubscriptionHeaderVH.layoutId to SubscriptionHeaderVH.Companion::create,
                SubscriptionNormalVH.layoutId to SubscriptionNormalVH.Companion::create,
                SubscriptionItemViewHolder.layoutId to SubscriptionItemViewHolder.Factory::create,
                SpotlightVH.layoutId to SpotlightVH.Companion::create,
                PaginationVH.layoutId to PaginationVH.Companion::create,
                NoSearchResultsViewHolder.layoutId to NoSearchResultsViewHolder.Factory::create,
                SortFilterViewHolder.layoutId to SortFilterViewHolder.Factory::create,
                HitAdvertisementVH.layoutId to HitAdvertisementVH.Companion::create,
        )
    }
}
