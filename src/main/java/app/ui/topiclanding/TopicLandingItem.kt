/*
 * Base for topic landing rows. render stores the text size on both the item and the holder before
 * it calls bindView, so bindView already sees the new size.
 */
package app.ui.topiclanding

import com.obveren.settings.model.TextSize
import com.obveren.ui.main.topic_landing.TopicLandingVH

sealed class TopicLandingItem {
    open var textSize: TextSize? = null

    abstract fun bindView(viewHolder: TopicLandingVH)
    abstract fun isSameItem(item: TopicLandingItem): Boolean

    abstract val layoutId: Int

    fun render(viewHolder: TopicLandingVH, size: TextSize?) {
        textSize = size
        viewHolder.textSize = textSize
        bindView(viewHolder)
    }
}
