package app.vod

import app.res.LayoutIds
import com.obveren.content.model.PagingInfo

/** The pager under a listing page; a page has at most one. */
data class PagingItem(val pagingInfo: PagingInfo) : VodItem() {
    override val viewType: Int = LayoutIds.item_vod_paging_container

    override fun isSameItem(item: VodItem) = item is PagingItem
}
