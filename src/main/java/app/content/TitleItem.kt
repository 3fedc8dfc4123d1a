/*
 * A VideoDetailsItem title row drawn with item_video_details_title and passing false to the base;
 * category and publishedTime default to null.
 */
package app.content

import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class TitleItem(
    val title: String?,
    private val backgroundColor: Int,
    val timeInfo: String?,
    val category: String? = null,
    val publishedTime: String? = null
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_title
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Identity is the title string: equal titles, or two null titles, match whatever their
     * timeInfo, category or publishedTime hold.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is TitleItem && title == newItem.title
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
