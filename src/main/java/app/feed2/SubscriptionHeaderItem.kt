/*
 * Turns a header string into a list row with the subscription header layout, which the holder's
 * header binder fills.
 */
package app.feed2

import app.res.LayoutIds
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

class SubscriptionHeaderItem(val header: String) : HitItem() {

    private val layoutId = LayoutIds.item_subscription_header

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindHeader(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        // Headers match by type alone, so a changed header text does not make a new item.
        return item is SubscriptionHeaderItem
    }
}
