/*
 * Story models one content item for list display and hands its identity and type fields to
 * GeneralStory. The companion's DiffUtil callback matches items by id and compares their content
 * with data-class equality. Derived properties format the duration and pick a play icon from type
 * and mediaType. The nested Video reports start and end status against currentMillisUtcPlus8, and
 * hasProgramToPlay also counts an attached video as playable.
 */
package com.obveren.content.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.obveren.util.formatDurationMinutes
import kotlinx.parcelize.Parcelize
import app.res.DrawableRes
import app.ui.currentMillisUtcPlus8

/**
 * cmsKeywords and isLiveVideo are mutable constructor properties, so changing them also changes
 * equals and therefore the result of areContentsTheSame.
 */
data class Story(
    override val id: String,
    override val nid: String?,
    override val tid: String?,
    override val uuid: String?,
    override val type: StoryType,
    override val mediaType: StoryMediaType,
    val title: String?,
    val timeDistance: String?,
    val imageUrl: String?,
    val category: String?,
    val url: String?,
    val flag: FlagItem,
    val keyPoints: List<KeyPoint> = emptyList(),
    val video: Video?,
    val description: String?,
    val durationInSeconds: Int?,
    val landingPage: String?,
    val releaseDate: String?,
    val videoProgramTitle: String?,
    val contentOrigin: String?,
    val season: Season?,
    val contentOriginId: String?,
    val author: Author?,
    val engCatName: String?,
    var cmsKeywords: String? = null,
    val fieldHideTimestamp : String? = null,
    var isLiveVideo: Boolean = false,
    val selritiaSource: String? = null,
) : GeneralStory(
    id = id
    , nid = nid
    , tid = tid
    , uuid = uuid
    , type = type
    , mediaType = mediaType) {

    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<Story> = object : DiffUtil.ItemCallback<Story>() {
            override fun areItemsTheSame(
                oldItem: Story,
                newItem: Story
            ): Boolean {
                // Items with the same id count as the same row even if every other field differs,
                // and areContentsTheSame then decides whether the row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Story,
                newItem: Story
            ): Boolean {
                // Data-class equality covers every primary-constructor property, including
                // keyPoints, the nested video and the mutable fields.
                return oldItem == newItem
            }
        }
    }

    /**
     * The value is recomputed on every access rather than cached.
     */
    val duration: String?
        get() = formatDurationMinutes(durationInSeconds)

    // Icon for the play action: listen for audio content, watch for video content
    val programIcon: Int?
        get() {
            // For example, an ARTICLE with mediaType VIDEO gets ic_watch, while an ARTICLE with
            // any mediaType other than AUDIO or VIDEO gets no icon.
            return when (type) {
                StoryType.PROGRAM,  StoryType.AUDIO -> DrawableRes.ic_listen
                StoryType.ARTICLE -> when (mediaType) {
                    StoryMediaType.AUDIO -> DrawableRes.ic_listen
                    StoryMediaType.VIDEO -> DrawableRes.ic_watch
                    else -> null
                }
                StoryType.VIDEO -> DrawableRes.ic_watch
                else -> null
            }
        }

    @Parcelize
    data class Video(
        val videoId: String?,
        val duration: String?,
        val accountId: String?,
        val mediaId: String?,
        val caption: String?,
        val startTime: Long?,
        val endTime: Long?,
        val showCountdown: Boolean? = false,
        val player: String?,
        val absoluteUrl: String?,
        val name: String?,
        val houseId: String?,
        val masRefKey: String?,
        val embededVideoStatus: Boolean?,
        val embededVideoLink: String?,
        val embededVideoId: String?,
        val embedData: String?,
        val mediaImage:String?,
        val uuid:String?
    ) : Parcelable {

        /**
         * A missing endTime counts as ended, and an endTime equal to the current time also counts
         * as ended.
         */
        val isVideoEnded: Boolean
            get() = endTime?.let { it <= currentMillisUtcPlus8() } ?: true

        /**
         * This is null when startTime is unknown, unlike isVideoEnded, and a startTime equal to
         * the current time is not yet started because the comparison is strict.
         */
        val isVideoStarted: Boolean?
            get() = startTime?.let { it < currentMillisUtcPlus8() }
    }


    data class Season(
        val id: String?,
        val type: String?,
        val name: String?
    )

    data class Author(
        val id: String?,
        val name: String?,
        val imageUrl: String?,
        val url: String?,
        val mediaImage: String?
    )

    override fun hasProgramToPlay(): Boolean {
        /**
         * A non-null video is enough to return true, even when that video has already ended.
         */
        return super.hasProgramToPlay() || video != null
    }
}
