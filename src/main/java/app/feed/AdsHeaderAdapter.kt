/*
 * Shows a list of Advertisement objects as rows, with one ad view per row. The ListAdapter base
 * diffs each submitted list with DIFF_CALLBACK. onCreateViewHolder inflates LAYOUT_RES into an
 * AdViewHolder, and onBindViewHolder hands the ad at that position to the holder. The holder
 * passes the ad on to its ad view together with a localized label.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.AdsItemBinding
import com.obveren.content.model.Advertisement

class AdsHeaderAdapter : ListAdapter<Advertisement, AdsHeaderAdapter.AdViewHolder>(DIFF_CALLBACK) {

    class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per inflated view and reused for every ad the holder later shows.
         */
        private val binding = AdsItemBinding.bind(itemView)

        fun bind(ads: Advertisement) {
            // The four boolean flags are passed as the same fixed values for every ad.
            binding.adsView.displayAd(
                ads,
                itemView.resources.getString(StringIds.msg_advertisement),
                true,
                false,
                false,
                true
            )
        }
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = LayoutIds.item_ads

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Advertisement>() {
            override fun areItemsTheSame(
                oldItem: Advertisement,
                newItem: Advertisement
            ): Boolean {
                // Rows are matched by id, so an ad whose other fields change keeps its row and is
                // only rebound; areContentsTheSame then decides on full equality.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Advertisement,
                newItem: Advertisement
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        return AdViewHolder(
            LayoutInflater.from(parent.context).inflate(LAYOUT_RES, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val ads: Advertisement = getItem(position)
        holder.bind(ads)
    }
}
