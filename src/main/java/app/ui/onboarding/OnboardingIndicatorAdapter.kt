/*
 * Draws the page indicator dots for onboarding, one row item for each IndicatorItem. An item's
 * isCurrent flag chooses between the selected and unselected background drawables. To move the
 * highlight, a caller submits a new list in which isCurrent has changed. The equality-based diff
 * then replaces the changed dots and rebinds them.
 */
package app.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.IndicatorItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.SingleViewBinding

class OnboardingIndicatorAdapter :
    ListAdapter<IndicatorItem, OnboardingIndicatorAdapter.IndicatorViewHolder>(DIFF_CALLBACK) {

    class IndicatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = SingleViewBinding.bind(view)

        /**
         * Both branches set a background, so a recycled dot never keeps the drawable from its
         * previous position.
         */
        fun bind(item: IndicatorItem) {
            binding.view.apply {
                if (item.isCurrent) {
                    setBackgroundResource(DrawableRes.indicator_onboarding_selected)
                } else {
                    setBackgroundResource(DrawableRes.indicator_onboarding_unselected)
                }
            }
        }

        companion object {
            /**
             * Inflates item_indicator without attaching it, since RecyclerView adds the view
             * itself, and wraps it in a new holder.
             */
            fun create(parent: ViewGroup): IndicatorViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_indicator, parent, false)
                return IndicatorViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * Because items compare by equality, switching isCurrent on two dots counts as two
         * replaced items. Only those two are rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IndicatorItem>() {
            override fun areItemsTheSame(oldItem: IndicatorItem, newItem: IndicatorItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: IndicatorItem,
                newItem: IndicatorItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Creating the holder is left to IndicatorViewHolder.create, so the layout choice stays inside
     * the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        return IndicatorViewHolder.create(parent)
    }

    /**
     * Passes only the item; how a dot looks depends on its isCurrent flag alone, not on its
     * position.
     */
    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


}
