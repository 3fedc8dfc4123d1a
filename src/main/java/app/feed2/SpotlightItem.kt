/*
 * A row with no data of its own: the spotlight layout gives its view type, and the holder's
 * summary binder fills it. Every SpotlightItem matches any other.
 */
package app.feed2

import app.res.LayoutIds
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

class SpotlightItem : HitItem() {
    private val layoutId = LayoutIds.item_subscription_spotlight

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindSummary(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        return item is SpotlightItem
    }
}
