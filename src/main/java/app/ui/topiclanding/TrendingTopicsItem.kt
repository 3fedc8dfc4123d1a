/*
 * Trending topics row for the topic landing list with a title and a list of topics; it binds by
 * passing itself to the view holder.
 */
package app.ui.topiclanding

import com.obveren.content.model.Topic

import app.res.LayoutIds
import com.obveren.ui.main.topic_landing.TopicLandingVH

class TrendingTopicsItem(
    val title: String,
    val topics: List<Topic>,
) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_topic_landing_trending_topics

    override fun bindView(viewHolder: TopicLandingVH) =
        viewHolder.bind(this)

    /**
     * Identity is the topic list compared by content, not the title. A retitled row with the same
     * topics matches here and differs only under equals.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean =
        item is TrendingTopicsItem && item.topics == topics

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrendingTopicsItem) return false

        if (title != other.title) return false
        if (topics != other.topics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + topics.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrendingTopicsItem(title=$title, topics=$topics)"
    }
}
