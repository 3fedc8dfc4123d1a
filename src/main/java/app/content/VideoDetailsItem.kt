/*
 * Base for each video-details list item. Subclasses supply the layout, colour, identity and
 * binding, and bindItem drives binding with the current text size.
 */
package app.content

import com.obveren.settings.model.TextSize
import com.obveren.ui.main.video_details.VideoDetailsVH

abstract class VideoDetailsItem(
    private val backgroundColor: Int,
    private val fullWidth: Boolean
) {
    open var textSize: TextSize? = null

    /**
     * textSize is stored first so both bind calls see it. The holder's generic bind runs before
     * the subclass bind.
     */
    fun bindItem(holder: VideoDetailsVH, textSize: TextSize?) {
        this.textSize = textSize
        holder.textSize = this.textSize
        holder.bind(this)
        bind(holder)
    }

    abstract fun bind(holder: VideoDetailsVH)

    abstract fun getLayoutId(): Int

    abstract fun getBackgroundColor(): Int

    abstract fun isSameItem(newItem: VideoDetailsItem): Boolean

    /**
     * textSize sits outside any constructor, so data-class equality ignores it and it is compared
     * here.
     */
    open fun isContentSame(newItem: VideoDetailsItem): Boolean =
        this == newItem && this.textSize == newItem.textSize

    open fun isFullWidth(): Boolean = fullWidth
}
