/*
 * Models the hero video row of a landing list around one Story, with optional schedule programs, a
 * program file and an autoplay flag that can all be reassigned after construction. Its id is the
 * story id, bind passes it to the view holder's overload for this type, and equals and hashCode
 * cover all nine constructor fields. The identity and contents checks are looser: the same story
 * id means the same item, and the same video media id means the same contents.
 */
package app.landing.item

import app.res.ColorResources
import app.res.LayoutIds
import com.obveren.content.model.LandingType
import com.obveren.content.model.Program
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

class HeroVideoPlayerItem(
    val componentId: String,
    val story: Story,
    var landingScheduleFirstItem: Program? = null,
    var landingScheduleSecondItem: Program? = null,
    var programFile: String? = null,
    var landingType: LandingType,
    val isLive: Boolean = false,
    override val backgroundColor: Int = ColorResources.black,
    var isVideoAutoPlay: Boolean = false,
) : LandingItem(backgroundColor, true) {
    /**
     * Read once from story at construction; story is a val, so this id always matches story.id.
     */
    override val id: String = story.id
    override val layoutId: Int = LayoutIds.item_watch_hero_video
    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HeroVideoPlayerItem) return false

        if (componentId != other.componentId) return false
        if (story != other.story) return false
        if (landingScheduleFirstItem != other.landingScheduleFirstItem) return false
        if (landingScheduleSecondItem != other.landingScheduleSecondItem) return false
        if (programFile != other.programFile) return false
        if (landingType != other.landingType) return false
        if (isLive != other.isLive) return false
        if (backgroundColor != other.backgroundColor) return false
        if (isVideoAutoPlay != other.isVideoAutoPlay) return false

        return true
    }

    /**
     * Only the video media id is compared, so a story whose other fields changed still counts as
     * unchanged contents. If neither story has a video, both sides are null and the result is
     * true.
     */
    override fun areContentsTheSame(newItem: LandingItem): Boolean =
        newItem is HeroVideoPlayerItem && newItem.story.video?.mediaId == story.video?.mediaId

    override fun areItemsTheSame(item: LandingItem): Boolean =
        item is HeroVideoPlayerItem && story.id == item.story.id

    override fun hashCode(): Int {
        var result = componentId.hashCode()
        result = 31 * result + story.hashCode()
        // A null field adds 0 to the running hash, so an item with no schedule programs and no
        // program file still gets a defined hash.
        result = 31 * result + (landingScheduleFirstItem?.hashCode() ?: 0)
        result = 31 * result + (landingScheduleSecondItem?.hashCode() ?: 0)
        result = 31 * result + (programFile?.hashCode() ?: 0)
        result = 31 * result + landingType.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + isVideoAutoPlay.hashCode()
        return result
    }

    override fun toString(): String =
        "HeroVideoPlayerItem(componentId=$componentId, story=$story, " +
            "landingScheduleFirstItem=$landingScheduleFirstItem, landingScheduleSecondItem=$landingScheduleSecondItem, " +
            "programFile=$programFile, landingType=$landingType, isLive=$isLive, backgroundColor=$backgroundColor, " +
            "isVideoAutoPlay=$isVideoAutoPlay)"
}
