/*
 * Puts an advertisement into the HitItem list as one row with the ads layout, which the holder's
 * advertisement binder fills.
 */
package app.feed2

import app.res.LayoutIds
import com.obveren.content.model.Advertisement
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

data class SearchResultAdvertisementItem(
    val advertisement: Advertisement
) : HitItem() {
    private val layoutId = LayoutIds.item_ads

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindAdvertisement(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        // Unlike the checks that go by type alone, this one also needs equal advertisement ids, so
        // two different ads stay separate items.
        return item is SearchResultAdvertisementItem && this.advertisement.id == item.advertisement.id
    }
}
