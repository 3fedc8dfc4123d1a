/*
 * Topic landing header with a title and a mutable following flag; it binds by passing itself to
 * the view holder.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.ui.main.topic_landing.TopicLandingVH

class HeaderFollowItem(
    val title: String,
    var following: Boolean
) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_topic_landing_header

    override fun bindView(viewHolder: TopicLandingVH) = viewHolder.bind(this)

    /**
     * Any two header items match whatever their titles, so a title or follow change shows up only
     * through equals, as the same item with different content.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean = item is HeaderFollowItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderFollowItem) return false

        if (title != other.title) return false
        if (following != other.following) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + following.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderFollowItem(title=$title, isFollowing=$following)"
    }

}
