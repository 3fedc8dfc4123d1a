package app.vod

import app.res.LayoutIds
import com.obveren.content.model.VodAllVideo

/** A block of videos shown as a two-column grid. */
data class SearchTextItem(val videos: List<VodAllVideo>) : VodItem() {
    override val viewType: Int = LayoutIds.item_vod_all_video_container

    override fun isSameItem(item: VodItem) = item is SearchTextItem && item.videos == videos
}
