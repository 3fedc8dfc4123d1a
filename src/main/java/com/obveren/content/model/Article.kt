/*
 * Holds one article as a data class, with nested value types for its season, hero media, sponsors
 * and programme. Article passes its id and uuid to ArticleDetails and overrides both there.
 * Sponsor carries a DiffUtil callback so that lists of sponsors can be compared item by item.
 */
package com.obveren.content.model

import androidx.recyclerview.widget.DiffUtil
import com.obveren.short_forms.models.ShortForm

/**
 * As a data class, equals, hashCode and copy use every constructor parameter, including the var
 * isVideoAutoPlay, so changing that flag changes the equality and hash of an existing instance.
 * Callers may leave out only the defaulted parameters: cmsKeyWord, isVideoAutoPlay,
 * fieldHideTimestamp and shortForm.
 */
data class Article(
    override val id: String,
    override val uuid: String?,
    val title: String?,
    val categories: String,
    val brief: String?,
    val summary: String?,
    val url: String?,
    val time: String,
    val authors: List<Author>,
    val sponsorText: String?,
    val sponsors: List<Sponsor>,
    val source: String?,
    val topics: List<Topic>,
    val contents: List<Content>,
    val flag: FlagItem,
    val heroMedia: HeroMedia,
    val ciaWidgets: List<CiaWidget>,
    val outBrains: List<OutBrain>,
    val liveEventsWithKeyPoints : LiveEventsWithKeyPoints,
    val category: String?,
    val stringPublishDate: String?,
    val components: List<VideoComponent>,
    val programme: Programme?,
    val season: Season,
    val noad: Boolean?,
    val prgads: Boolean?,
    val scheduleDate: String?,
    val categoryString: List<CategoryListItem>,
    val cmsKeyWord : String? = null,
    val readAlsoStories: List<RelatedStoryContent>?,
    val readTime: String?,
    var isVideoAutoPlay: Boolean= false,
    val fieldHideTimestamp: String? = null,
    val shortForm: ShortForm? = null
):ArticleDetails(id, uuid){
    data class Season(
        val id : String? = null,
        val type : String? = null,
        val name : String? = null,
    )
    /**
     * Only type has to be given. Every other field defaults to null except showCountdown, which
     * defaults to false, so HeroMedia(type, heroImageUrl = url) builds a complete value.
     */
    data class HeroMedia(
        val type: Int,
        val heroImageUrl: String? = null,
        val brightcoveId: String? = null,
        val videoDuration: String? = null,
        val videoUrl: String? = null,
        val gallery: List<GalleryItem>? = null,
        val caption: String? = null,
        val brightcoveAccount: String? = null,
        val description: String? = null,
        val player: String? = null,
        val mediaid: String? = null,
        val durationAnalytics: String? = null,
        val name: String? = null,
        val houseId: String? = null,
        val masRefKey: String? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val showCountdown: Boolean? = false,
        val heroEmbedVideo: HeroEmbedVideo? = null
    ) {
        /**
         * Only mediaVideoEmbedField has a default, so every other field has to be passed
         * explicitly, even when it is null.
         */
        data class GalleryItem(
            val type: Int,
            val imageUrl: String?,
            val caption: String?,
            val videoDuration: String?,
            val mediaVideoEmbedField: String? = null,
            val videoSourceUrl: String?,
            val mediaId: String?,
            val brightcoveId: String?,
            val brightcoveAccount: String?,
            val brightcovePlayer: String?
        )

        data class HeroEmbedVideo(
            val id: String?,
            val title: String?,
            val bundle: String?,
            val mediaVideoEmbedField: String?,
            val baseUrl: String?
        )
    }

    data class Sponsor(
        val name: String? = null, val url: String? = null, val logo: String? = null
    ) {
        companion object {
            /**
             * Both checks use data-class equality. A sponsor whose name, url or logo changes
             * therefore counts as a different item, and DiffUtil reports a removal plus an
             * insertion rather than a content change.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Sponsor>() {
                override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor) =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor) =
                    oldItem == newItem

            }
        }
    }

    /**
     * Only id is required; each other field defaults to null.
     */
    data class Programme(
        val id: String,
        val name: String? = null,
        val aboutShow: String? = null,
        val brief: String? = null,
        val uuid: String? = null,
        val episodeTitle: String? = null,
        val episodeNumber: String? = null,
        val seasonNumber: String? = null,
    )
}
