/*
 * Shows a list of subscriptions that the user can select and deselect, keeping each row's chosen
 * state on the list item itself. submitSubscriptions wraps each subscription in a
 * SubscriptionSelection, and the DiffUtil callback matches items by uuid. The view holder then
 * shows the name, the selected state and an icon chosen by category. A tap flips both the row
 * view's selected state and the flag on the item in currentList, so anything reading currentList
 * afterwards sees the user's choices.
 */
package com.obveren.ui.main.tab.my_feed.manage_interests

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.SingleTextViewBinding
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.res.DrawableRes
import app.res.LayoutIds
import app.user.model.Subscription

class SubscriptionSelectionAdapter :
    ListAdapter<SubscriptionSelectionAdapter.SubscriptionSelection, SubscriptionSelectionAdapter.SubscriptionViewHolder>(
        SubscriptionSelectionAdapter.SubscriptionSelection.getDiffCallback()
    ) {

    /**
     * Each call builds new items that all start selected, so a resubmit drops any toggles made on
     * the earlier list.
     */
    fun submitSubscriptions(subscriptions: List<Subscription>) {
        submitList(subscriptions.map {
            SubscriptionSelection(it, true)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        // The holder's companion supplies the layout id, which keeps inflation in step with the
        // SingleTextViewBinding the holder binds to.
        val root = parent.inflateView(SubscriptionViewHolder.layoutRes)
        return SubscriptionViewHolder(root)
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * isSelected is a var so taps can change it in place; as a data-class property it also counts
     * in equals.
     */
    data class SubscriptionSelection(
        val subscription: Subscription,
        var isSelected: Boolean
    ) {

        companion object {

            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubscriptionSelection>() {
                override fun areItemsTheSame(
                    oldItem: SubscriptionSelection,
                    newItem: SubscriptionSelection
                ): Boolean {
                    // Identity rests on uuid alone, so a toggled item and a fresh copy of it count
                    // as the same row, and DiffUtil then compares their contents.
                    return oldItem.subscription.uuid == newItem.subscription.uuid
                }

                override fun areContentsTheSame(
                    oldItem: SubscriptionSelection,
                    newItem: SubscriptionSelection
                ): Boolean {
                    // Data-class equality compares subscription and isSelected together.
                    return oldItem == newItem
                }
            }

            fun getDiffCallback(): DiffUtil.ItemCallback<SubscriptionSelection> {
                return DIFF_CALLBACK
            }
        }
    }

    class SubscriptionViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        private val binding = SingleTextViewBinding.bind(root)

        fun bind(subscriptionSelection: SubscriptionSelection) {
            val subscription = subscriptionSelection.subscription
            binding.rootAlias.setHtmlTextWithSymbols(subscription.name)
            // The icons below are selector drawables, so this view state also switches which image
            // they draw.
            binding.rootAlias.isSelected = subscriptionSelection.isSelected

            // Subscription type codes: 2 = author, 3 = video, 4 = audio
            val drawable = when (subscription.category) {
                2 -> ColorCompat.getDrawable(
                    binding.rootAlias.context,
                    DrawableRes.ic_subscriptions_author_selector
                )
                3 -> ColorCompat.getDrawable(
                    binding.rootAlias.context,
                    DrawableRes.ic_subscriptions_video_selector
                )
                4 -> ColorCompat.getDrawable(
                    binding.rootAlias.context,
                    DrawableRes.ic_subscriptions_audio_selector
                )
                else -> null
            }
            // The null from the else branch clears the icon left over from an earlier bind when
            // this holder is recycled.
            binding.rootAlias.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            // A tap changes this row's item in the adapter's current list (the one Save reads): an
            // equal list submitted again holds new items but does not rebind the row.
            binding.rootAlias.setOnClickListener {
                // The item is looked up by position when the tap happens, not taken from the bind
                // parameter.
                onSelectionClicked((bindingAdapter as SubscriptionSelectionAdapter).currentList[bindingAdapterPosition], binding, it)
            }
        }

        companion object {
            private val ITEM_LAYOUT = LayoutIds.item_topic_selection
            /**
             * Public read access to the private layout id.
             */
            val layoutRes get() = ITEM_LAYOUT

            private fun onSelectionClicked(
                subscriptionSelection: SubscriptionSelection,
                binding: SingleTextViewBinding,
                it: View
            ) {
                // The view and the flag both take the negation of the same old value, so they stay
                // in step.
                binding.rootAlias.isSelected = !subscriptionSelection.isSelected
                subscriptionSelection.isSelected = !subscriptionSelection.isSelected
            }
        }
    }
}
