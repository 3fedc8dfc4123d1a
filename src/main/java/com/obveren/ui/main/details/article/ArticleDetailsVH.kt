/*
 * Base view holder for the rows of an article detail list, with one empty bind method per kind of
 * ArticleDetailItem plus a separate method for ads. Each concrete holder extends it and overrides
 * only the overloads for the items it displays. The companion map links each integer view type to
 * the factory that builds the matching holder. A caller picks a factory by view type, then calls
 * the overload that matches the item's concrete type on the holder it gets back.
 */
package com.obveren.ui.main.details.article

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeViewHolder
import com.obveren.content.model.Advertisement

/**
 * Every bind method has an empty default body. If a holder gets an item kind it does not override,
 * the call quietly does nothing and the row stays unfilled, with no exception thrown.
 */
abstract class ArticleDetailsVH(itemView: View) : TextSizeViewHolder(itemView) {


    /**
     * Kotlin picks the overload at compile time from the argument's declared type. The caller must
     * narrow an item to its specific subclass, for example with a when branch. An argument typed
     * only as the base item matches none of these overloads and will not compile.
     */
    open fun bindItem(item: ArticleDetailItem.TopContentItem) {}
    open fun bindItem(item: ArticleDetailItem.ParagraphItem) {}
    open fun bindItem(item: ArticleDetailItem.QuoteItem) {}
    open fun bindItem(item: ArticleDetailItem.ImageNoCropItem) {}
    open fun bindItem(item: ArticleDetailItem.AttachmentItem) {}

    open fun bindItem(item: ArticleDetailItem.SpotlightItem) {}
    open fun bindItem(item: ArticleDetailItem.ArticleSourceItem) {}
    open fun bindItem(item: ArticleDetailItem.PodCastItem) {}
    open fun bindItem(item: ArticleDetailItem.SelriTiaItem) {}
    /**
     * Ads bind through their own method, taking the ad item's label, border, LB1 and visibility
     * flags rather than an item; the default ignores all of them.
     */
    open fun bindAdvertisement(
        ad: Advertisement,
        label: String,
        labelDisplay: Boolean,
        showTopBorder: Boolean,
        showBottomBorder: Boolean,
        isLb1Ad: Boolean,
        showAds: Boolean
    ) {}

    open fun bindItem(item: ArticleDetailItem.FastButtonItem) {}
    open fun bindItem(item: ArticleDetailItem.NewsletterSubscriptionItem) {}
    open fun bindItem(item: ArticleDetailItem.RelatedStoryListItem) {}
    open fun bindItem(item: ArticleDetailItem.GalleryItem) {}
    open fun bindItem(item: ArticleDetailItem.RelatedTopicItem) {}
    open fun bindItem(item: ArticleDetailItem.OutBrainListItem) {}
    open fun bindItem(item: ArticleDetailItem.EmbedItem) {}
    open fun bindItem(item: ArticleDetailItem.CategoryItem) {}
    open fun bindItem(item: ArticleDetailItem.VideoItem) {}
    open fun bindItem(item: ArticleDetailItem.CiaWidgetListItem) {}
    open fun bindItem(item: ArticleDetailItem.ContextSnippetItem) {}


    /**
     * The CREATORS keys come from three different sources: layoutId, getLayoutRes() and
     * getViewType(). They still share a single integer key space. If two holders return the same
     * value, mapOf keeps the last pair and silently drops the earlier factory. A lookup for an
     * unregistered view type returns null instead of a factory. Each factory receives the parent
     * ViewGroup and an adapter listener that may be null.
     */
    companion object {
        // Maps each view type to the factory that creates its view holder.
        val CREATORS: Map<Int, (parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?) -> ArticleDetailsVH> =
            mapOf(
                ArticleHeroViewHolder.layoutId to ArticleHeroViewHolder.Companion::create,
                AuthorSponsorDetailsVH.layoutId to AuthorSponsorDetailsVH.Companion::create,
                ParagraphViewHolder.getLayoutRes() to ParagraphViewHolder.Companion::create,
                QuoteViewHolder.getLayoutRes() to QuoteViewHolder.Companion::create,
                ImageWithDescriptionViewHolder.getViewType() to ImageWithDescriptionViewHolder.Factory::create,
                ImageNoCropViewHolder.getViewType() to ImageNoCropViewHolder.Factory::create,
                GalleryViewHolder.getLayoutRes() to GalleryViewHolder.Companion::create,
                RelatedStoriesViewHolder.getLayoutRes() to RelatedStoriesViewHolder.Companion::create,
                RelatedTopicsViewHolder.getLayoutRes() to RelatedTopicsViewHolder.Companion::create,
                EmbedViewHolder.getLayoutRes() to EmbedViewHolder.Companion::create,
                SourceDetailsVH.layoutId to SourceDetailsVH.Companion::create,
                ContextSnippetViewHolder.getLayoutRes() to ContextSnippetViewHolder.Companion::create,
                AttachmentDetailsVH.layoutId to AttachmentDetailsVH.Companion::create,
                SpotlightViewHolder.getLayoutRes() to SpotlightViewHolder.Companion::create,
                PodcastViewHolder.getLayoutRes() to PodcastViewHolder.Companion::create,
                VideoDetailsVH.layoutId to VideoDetailsVH.Companion::create,
                SelriTiaViewHolder.getViewType() to SelriTiaViewHolder.Factory::create,
                NewsletterViewHolder.getViewType() to NewsletterViewHolder.Factory::create,
                RelatedArticlesViewHolder.getLayoutRes() to RelatedArticlesViewHolder.Companion::create,
                OutBrainListViewHolder.getViewType() to OutBrainListViewHolder.Factory::create,
                AdsDetailsVH.layoutId to AdsDetailsVH.Companion::create,
                CategoryDetailsVH.layoutId to CategoryDetailsVH.Companion::create,
                FastButtonViewHolder.getLayoutRes() to FastButtonViewHolder.Companion::create

            )

    }
}
