/*
 * Wraps a subscription component as a landing row, drawn through the view holder. isRefresh is a
 * mutable, nullable flag that starts as true.
 */
package app.landing.item

import app.res.LayoutIds
import com.obveren.content.model.SubscriptionComponent
import com.obveren.ui.main.tab.LandingVH

data class SubscriptionItem(
    val subscriptionComponent: SubscriptionComponent,
    override val backgroundColor: Int,
    var isRefresh: Boolean? = true
) : LandingItem(backgroundColor) {
    override val layoutId = LayoutIds.item_details_newsletter_subscription

    override fun bind(viewHolder: LandingVH) = viewHolder.bind(this)

    override fun areItemsTheSame(item: LandingItem): Boolean {
        // Only the component id is compared, so a change in isRefresh does not make a new row.
        return item is SubscriptionItem && subscriptionComponent.id == item.subscriptionComponent.id
    }
}
