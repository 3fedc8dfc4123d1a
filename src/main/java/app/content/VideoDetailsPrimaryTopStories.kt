/*
 * List item for a lead related article plus a list of related articles. It is identified by the
 * lead article's id.
 */
package app.content

import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class VideoDetailsPrimaryTopStories(
    val article: RelatedArticle,
    private val backgroundColor: Int,
    var articleList: List<RelatedArticle>
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_primary_top_story
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * articleList is a mutable constructor property, so replacing it keeps the identity but
     * changes the inherited content equality.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is VideoDetailsPrimaryTopStories && article.id == newItem.article.id

    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
