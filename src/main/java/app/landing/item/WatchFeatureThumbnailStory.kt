/*
 * Landing row for one story with optional text color, an index defaulting to -1 and a watch flag;
 * rows match when their story ids are equal.
 */
package app.landing.item

import androidx.annotation.ColorInt
import app.res.LayoutIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

/**
 * showDivider is also passed to the base as isFullWidth, so the two always take the same value.
 */
data class WatchFeatureThumbnailStory(
    val story: Story,
    @ColorInt override val backgroundColor: Int,
    // whether should show divider
    val showDivider: Boolean,
    @ColorInt val textColor: Int? = null,
    val index: Int = -1,
    val isWatchItem: Boolean = true
) : LandingItem(backgroundColor = backgroundColor, isFullWidth = showDivider) {
    override val layoutId: Int = LayoutIds.item_watch_feature_thumbnail_story_content
    override fun bind(viewHolder: LandingVH) {
        viewHolder.bind(this)
    }

    override fun areItemsTheSame(item: LandingItem): Boolean {
        return item is WatchFeatureThumbnailStory && item.story.id == story.id
    }
}
