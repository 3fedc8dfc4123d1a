/*
 * Shows MeReward entries in a RecyclerView, one inflated ViewMeRewardBinding row per entry, with
 * the entry's name as its text and a click that opens its URL when one is set.
 */
package list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewMeRewardBinding
import app.reward.MeReward
import app.ui.UiUtils

class ItemAdapter(private val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * The adapter owns this list, and setItems copies the given elements into it rather than
     * keeping the caller's list.
     */
    private val items = mutableListOf<MeReward>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewMeRewardBinding
            .inflate(LayoutInflater.from(context), parent, false)
            .let { ItemViewHolder(it) }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding){
            tvMeReward.text = item.name
            // The listener is reset on every bind, so a recycled holder opens the URL of its
            // current item, and a null url makes the click do nothing.
            tvMeReward.setOnClickListener {
                val url = item.url
                if (url != null) UiUtils.openUrl(context, url)
            }
        }

    }

    override fun getItemCount() = items.size

    fun setItems(data: List<MeReward>) {
        items.clear()
        items.addAll(data)
        // Reports a full change, so every visible row is rebound.
        notifyDataSetChanged()
    }

}

// view_me_reward's text view (tv_me_reward).
private val ViewMeRewardBinding.tvMeReward get() = b
