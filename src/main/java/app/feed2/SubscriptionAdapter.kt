/*
 * Lists subscriptions by name through a RecyclerView ListAdapter, which diffs each submitted list
 * with the subscription diff callback. Every row uses the same single-text layout. Each holder
 * caches its view binding, so binding a row only sets its text.
 */
package app.feed2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.subscription.Subscription
import app.ui.binding.SingleTextBinding
import app.ui.inflateView

class SubscriptionAdapter :
    ListAdapter<Subscription, SubscriptionAdapter.SubscriptionViewHolder>(Subscription.DIFF_CALLBACK) {

    /**
     * viewType is ignored because the adapter has only one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder =
        SubscriptionViewHolder(parent.inflateView(SubscriptionViewHolder.layoutId))

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val subscription = getItem(position)
        holder.bindSubscription(subscription)
    }

    class SubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: SingleTextBinding = SingleTextBinding.bind(view)

        fun bindSubscription(subscription: Subscription) {
            // Only the name is shown, and no other subscription field reaches the view.
            binding.textView.text = subscription.name
        }

        companion object {
            val layoutId = LayoutIds.item_hit_following
        }
    }
}
