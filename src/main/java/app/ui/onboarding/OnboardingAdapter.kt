/*
 * Shows the onboarding pages, each with an image and two texts whose resource ids are held by an
 * OnBoardingItem. onCreateViewHolder inflates item_on_boarding, and the holder binds
 * NotificationSettingBinding to that view. onBindViewHolder passes the item at the given position
 * to bind. The list is diffed by equality of whole items.
 */
package app.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.OnBoardingItem
import app.res.LayoutIds
import app.ui.loadImageResource
import app.ui.binding.NotificationSettingBinding

class OnboardingAdapter(private val listener: OnboardingListener?) :
    ListAdapter<OnBoardingItem, OnboardingAdapter.OnboardingViewHolder>(DIFF_CALLBACK) {

    /**
     * Being inner, each holder keeps a reference to its adapter instance.
     */
    inner class OnboardingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * bind() maps the inflated item_on_boarding view, which must contain the views
         * NotificationSettingBinding expects, otherwise the binding throws when created.
         */
        private val binding = NotificationSettingBinding.bind(view)

        fun bind(item: OnBoardingItem, position: Int) {
            // The image and both texts come from resource ids. Each id must exist, or getString
            // throws Resources.NotFoundException.
            binding.ivImage.loadImageResource(item.imageResId)
            binding.tvMainInfo.text = itemView.context.getString(item.mainTextResId)
            binding.tvSubInfo.text = itemView.context.getString(item.subTextResId)

        }
    }

    companion object {
        /**
         * Identity and contents both use equality, so any change to an item replaces it rather
         * than rebinding it in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoardingItem>() {
            override fun areItemsTheSame(oldItem: OnBoardingItem, newItem: OnBoardingItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: OnBoardingItem,
                newItem: OnBoardingItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent supplies only the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_on_boarding, parent, false)
        return OnboardingViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }


    /**
     * Declares no methods; it is the type of the adapter's constructor parameter.
     */
    interface OnboardingListener


}
