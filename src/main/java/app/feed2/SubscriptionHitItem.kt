/*
 * Wraps one search hit, its subscriptions and a highlight flag as a normal subscription row, which
 * the holder's normal binder fills.
 */
package app.feed2

import app.user.model.Subscription
import app.res.LayoutIds
import app.search.SearchResult
import com.obveren.content.model.Topic
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

class SubscriptionHitItem(
    val hit: SearchResult.Hit,
    private val subscriptions: List<Subscription>,
    val highlighted: Boolean
) : HitItem() {

    private val layoutId = LayoutIds.item_subscription_normal
    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindNormal(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        // Rows match only when both are hit rows with equal hit ids; for example, hit id 7 stays
        // the same item across list updates even if its highlight flag changes.
        return item is SubscriptionHitItem && item.hit.id == this.hit.id
    }
}
