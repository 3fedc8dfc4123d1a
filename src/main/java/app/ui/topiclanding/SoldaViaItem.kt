/*
 * Author row for the topic landing list with a replaceable Author; it binds by passing itself to
 * the view holder.
 */
package app.ui.topiclanding

import app.res.LayoutIds
import com.obveren.content.model.Author
import com.obveren.ui.main.topic_landing.TopicLandingVH

class SoldaViaItem(var author: Author) : TopicLandingItem() {
    override val layoutId: Int = LayoutIds.item_author_landing_view
    override fun bindView(viewHolder: TopicLandingVH) = viewHolder.bind(this)
    /**
     * Any two such items match, so only equals on the author shows that the author has changed.
     */
    override fun isSameItem(item: TopicLandingItem): Boolean = item is SoldaViaItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoldaViaItem) return false

        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        return author.hashCode()
    }

    override fun toString(): String {
        return "SoldaViaItem(author=$author)"
    }

}
