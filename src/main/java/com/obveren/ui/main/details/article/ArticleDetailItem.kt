/*
 * Represents each row of an article detail list as one variant of a sealed hierarchy, and pairs a
 * layout resource id with a binding step. A caller first asks an item for getLayoutId to choose
 * the row layout. It then calls bind with a holder and an optional text size, which stores the
 * size on both the item and the holder before handing off to dispatchTo. Every variant except the
 * advertisement forwards itself to the matching bindItem overload on ArticleDetailsVH, while the
 * advertisement passes its fields one by one to bindAdvertisement. Several variants hold mutable
 * flags, so a caller can change an instance and bind it again.
 */
package com.obveren.ui.main.details.article

import app.res.LayoutIds
import app.ui.hasText
import com.obveren.content.model.Advertisement
import com.obveren.content.model.Article
import com.obveren.content.model.AttachmentContent
import com.obveren.content.model.Author
import com.obveren.content.model.CategoryListItem
import com.obveren.content.model.FlagItem
import com.obveren.content.model.ImageContent
import com.obveren.content.model.KeyPoint
import com.obveren.content.model.LiveEvent
import com.obveren.content.model.Media
import com.obveren.content.model.OutBrain
import com.obveren.content.model.LiteStory
import com.obveren.content.model.Article.Sponsor
import com.obveren.content.model.SpotlightContent
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import com.obveren.short_forms.models.ShortForm
import playback.PlaybackController

/**
 * Because the class is sealed, every subtype is declared here, so a when over ArticleDetailItem
 * can cover every variant without an else branch.
 */
sealed class ArticleDetailItem {
    /**
     * Variants that take textSize in their constructor start with that value, but bind always
     * overwrites it. For example, binding ParagraphItem(body, LARGE, ...) with bind(vh) and no
     * size sets textSize back to null.
     */
    open var textSize: TextSize? = null
    /**
     * This stays null unless a variant overrides it; only TopContentItem and VideoItem do, and
     * both derive it from their media.
     */
    open var brightcoveId: String? = null

    /**
     * Each variant returns a fixed LayoutIds constant that does not depend on the item's state, so
     * equal variant types always map to the same view type.
     */
    abstract fun getLayoutId(): Int

    /**
     * The size argument replaces the item's own textSize even when it is left at its null default.
     * Callers that want to keep a size chosen at construction must pass it in again.
     */
    fun bind(viewHolder: ArticleDetailsVH, size: TextSize? = null) {
        textSize = size
        // The holder takes the size before the item-specific binding, which applies it to its views.
        viewHolder.textSize = textSize
        // Dispatch runs last so that the holder's binding code already sees the new textSize.
        dispatchTo(viewHolder)
    }

    /**
     * The overrides call viewHolder.bindItem(this), and `this` has the subclass's static type
     * there. That makes Kotlin pick the overload for that variant at compile time.
     */
    abstract fun dispatchTo(viewHolder: ArticleDetailsVH)

    /**
     * The border, LB1 and showAds flags are constructor vars of a data class. Changing one after
     * construction also changes the item's equals and hashCode.
     */
    data class AdArticleItem(val ads: Advertisement,
                             val label: String,
                             val labelDisplay: Boolean,
                             var showTopBorder : Boolean = true,
                             var showBottomBorder : Boolean = true,
                             var isLb1Ad: Boolean = false,
                             var showAds: Boolean = true): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_ads
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindAdvertisement(ads, label, labelDisplay, showTopBorder, showBottomBorder, isLb1Ad, showAds)
        }
    }

    /**
     * isExpanded is mutable, so the same item can be rebound after a toggle. textFormat falls back
     * to "basic_html" when omitted, but callers may pass null explicitly.
     */
    data class ContextSnippetItem(
        val id: String?,
        val title: String?,
        val fullText: String?,
        override var textSize: TextSize?,
        var isExpanded: Boolean,
        val textFormat: String? = "basic_html"
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_context_snippet
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    /**
     * Takes textSize as a constructor property so that a paragraph can carry its size before any
     * bind call. bind still replaces it.
     */
    data class ParagraphItem(
        val body: String,
        override var textSize: TextSize?,
        val textFormat: String? = "basic_html"
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_paragraph
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class ImageNoCropItem(
        val image: ImageContent
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_image_with_description_no_crop
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class SpotlightItem(
        val spotlight: SpotlightContent
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_spotlight
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class QuoteItem(
        val body: String,
        val source: String?
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_quote
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class EmbedItem(
        val script: String,
        val baseUrl: String?
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_embed
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class CategoryItem(
        val categoryItem: CategoryListItem
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_category
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    /**
     * playerDelegate is part of the data class constructor, so equality between podcast items also
     * compares the PlaybackController instances.
     */
    data class PodCastItem(
        val name: String?,
        val thumbnailUrl: String?,
        val playerDelegate: PlaybackController?,
        val title: String?
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_podcast
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }


    /**
     * A single row that bundles the header data with the whole Article and its component id. Only
     * the constructor properties take part in equals, hashCode and copy.
     */
    data class TopContentItem(val title: String?,
                              val category: String?,
                              val brief: String?,
                              val heroMedia: Article.HeroMedia,
                              val authors: List<Author>,
                              val time: String,
                              val sponsorText: String?,
                              val sponsors: List<Sponsor>,
                              val flagItem: FlagItem,
                              val readTime: String?,
                              val isVideoAutoPlay: Boolean,
                              val cmsKeywords: String?,
                              val adUrl: String?,
                              val article: Article,
                              val componentId : String,
                              override var textSize: TextSize?): ArticleDetailItem() {
        // Brightcove id only for hero media of type 2 that has a video URL
        override var brightcoveId: String? = if ((heroMedia.type == 2) && heroMedia.videoUrl.hasText()) heroMedia.brightcoveId else null
        /**
         * brightcoveId is declared in the body, not the constructor, so it is left out of data
         * class equality. On copy it is recomputed from heroMedia; for example, heroMedia.type 1
         * yields null whatever videoUrl holds.
         */
        override fun getLayoutId(): Int = LayoutIds.item_details_top_content
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }

    }
    data class VideoItem(
        val id: String,
        val description: String?,
        val thumbnailUrl: String?,
        val duration: String?,
        val media: Media,
        val startTime : String?,
        val endTime : String?,
        val adUrl: String?,
        val componentId : String,
        val showCountDown : Boolean?,
        val articleUrl : String?
    ): ArticleDetailItem() {
        /**
         * Unlike TopContentItem, this takes media.brightcoveId with no type or URL check. It is
         * also a body property, so it does not affect equals or copy.
         */
        override var brightcoveId: String? = media.brightcoveId
        override fun getLayoutId(): Int = LayoutIds.item_details_video
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
           viewHolder.bindItem(this)
        }
    }

    data class ArticleSourceItem(val source:String): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_article_source
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }

    }
    data class AttachmentItem(
        val attachment: AttachmentContent
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_attachment
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class GalleryItem(
        val images: List<ImageContent>
    ) : ArticleDetailItem(){
        override fun getLayoutId(): Int = LayoutIds.item_details_galery_list
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    /**
     * The article's topics (model Topic), written fully qualified.
     */
    data class RelatedTopicItem(val topics: List<com.obveren.content.model.Topic>):ArticleDetailItem(){
        override fun getLayoutId(): Int = LayoutIds.item_details_related_topics
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }

    }

    /**
     * isRefresh, subscriptionResult and isSuccess are mutable so that the result of a subscription
     * attempt can be stored on the item before rebinding. isSuccess starts as false.
     */
    data class NewsletterSubscriptionItem(
        val body: String?,
        val label: String?,
        val newsletterImage: String?,
        val placeHolder: String?,
        val subDescription: String?,
        val subscriptionType: String?,
        val title: String?,
        var isRefresh: Boolean?,
        var subscriptionResult: Int?,
        var isSuccess : Boolean = false
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_newsletter_subscription
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
           viewHolder.bindItem(this)
        }
    }

    data class CiaWidgetListItem(val sectionName: String?, val relatedArticles: List<RelatedArticle>): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_cia_widgets
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    data class RelatedStoryListItem(val sectionName: String?, val stories: List<LiteStory>)
        : ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_related_story_list
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    /**
     * Like ParagraphItem, this overrides textSize in its constructor, but the value bind receives
     * still wins.
     */
    data class OutBrainListItem(val url: String?, val outBrains: List<OutBrain>, override var textSize: TextSize?)
        : ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_out_brain_list
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }

    /**
     * liveEvents allows null elements, so the binding code receives entries that may be null.
     * shouldRefresh is a var that can be flipped between binds.
     */
    data class SelriTiaItem(
        val title: String?,
        val lastUpdate: String?,
        val keyPoints: List<KeyPoint>,
        val liveEvents: List<LiveEvent?>,
        var shouldRefresh: Boolean
    ): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_details_live_blog
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
           viewHolder.bindItem(this)
        }
    }
    /**
     * Dispatches through the same bindItem overload pattern as the other non-advertisement
     * variants, passing its ShortForm along with itself.
     */
    data class FastButtonItem(val shortForm: ShortForm): ArticleDetailItem() {
        override fun getLayoutId(): Int = LayoutIds.item_fast_button
        override fun dispatchTo(viewHolder: ArticleDetailsVH) {
            viewHolder.bindItem(this)
        }
    }
}
