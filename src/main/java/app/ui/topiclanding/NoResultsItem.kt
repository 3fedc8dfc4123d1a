/*
 * Empty-state row for the topic landing list that shows a message.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.ui.main.topic_landing.TopicLandingVH

class NoResultsItem(val message: String) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_no_search_results

    override fun bindView(viewHolder: TopicLandingVH) = viewHolder.bind(this)

    /**
     * Every NoResultsItem matches any other, so only equals, which compares the message, tells a
     * new message apart from the old one.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean = item is NoResultsItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoResultsItem) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "NoResultsItem(message=$message)"
    }
}
