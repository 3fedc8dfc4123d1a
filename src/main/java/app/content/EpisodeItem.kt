/*
 * A VideoDetailsItem row for an embed, drawn with item_video_details_embed and passing false to
 * the base.
 */
package app.content

import com.obveren.ui.main.video_details.VideoDetailsVH

import app.res.LayoutIds

data class EpisodeItem(
    val baseUrl: String?,
    val embedCode: String?,
    private val backgroundColor: Int
) : VideoDetailsItem(backgroundColor, false) {
    override fun getLayoutId(): Int = LayoutIds.item_video_details_embed
    override fun getBackgroundColor(): Int = backgroundColor
    /**
     * Keyed on embedCode with Kotlin ==, so two null codes match too; baseUrl plays no part in
     * identity.
     */
    override fun isSameItem(newItem: VideoDetailsItem): Boolean =
        newItem is EpisodeItem && embedCode == newItem.embedCode
    override fun bind(holder: VideoDetailsVH) {
        holder.bind(this)
    }
}
