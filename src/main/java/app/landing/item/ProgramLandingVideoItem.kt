/*
 * Video player row for a programme landing page. Its mutable fields carry playback state: current
 * time, autoplay flags and a loaded Brightcove video. It exposes the story id as its id and passes
 * true as the second LandingItem argument.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH
import com.brightcove.player.model.Video

data class ProgramLandingVideoItem(
        val componentId: String,
        val story: Story,
        var currentTime: Long = 0L,
        var isVideoAutoPlay: Boolean = false,
        var brightcoveVideo: Video? = null,
        var defaultStopAutoPlay: Boolean,
        val isLive: Boolean,
        val landingType: LandingType,
        override val backgroundColor: Int
) : LandingItem(backgroundColor, true) {

    override val layoutId: Int
        get() = LayoutIds.item_video_details_player

    /**
     * The story id is read once when the item is built, and id returns this stored value.
     */
    private val storyId = story.id

    override val id: String
        get() = storyId

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Two video rows match only when the story id, account id, video id and player all agree.
        // Playback fields are not compared. A video missing on both sides passes every check, but
        // missing on one side fails unless the other side's compared values are all null.
        item as? ProgramLandingVideoItem ?: return false
        if (story.id != item.story.id) return false
        if (story.video?.accountId != item.story.video?.accountId) return false
        if (story.video?.videoId != item.story.video?.videoId) return false
        if (story.video?.player != item.story.video?.player) return false
        return true
    }
}
