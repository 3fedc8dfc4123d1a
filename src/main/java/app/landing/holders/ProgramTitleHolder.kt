/*
 * Binds a programme title row with a follow button whose selected state and label both come from
 * the item's isFollowing flag. A tap on the button calls the listener's onRetry; the holder does
 * not change the button itself, so its look changes only when bind runs again with an updated
 * item.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.WatchProgramTitleBinding
import app.landing.item.ProgramLandingTitleItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.setHtmlTextWithSymbols

/**
 * Binds the title label and its Follow, which reads Following once followed; this holder applies
 * no text scaling.
 */
class ProgramTitleHolder(val binding: WatchProgramTitleBinding, val listener: OnLandingItemClickListener) :
    LandingVH(binding.root) {

    companion object Factory {

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = WatchProgramTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProgramTitleHolder(binding, itemClickListener)
        }

        fun getViewType(): Int {
            return VIEW_TYPE
        }

        private val VIEW_TYPE = LayoutIds.item_watch_program_landing_title
    }

    init {
        binding.followButton.setOnClickListener {
            onClick(this, it)
        }
    }


    override fun bind(item: ProgramLandingTitleItem) {
        binding.title.setHtmlTextWithSymbols(item.label)
        // Selected state and label are both derived from the same flag, so they always agree after
        // a bind.
        binding.followButton.isSelected = item.isFollowing
        binding.followButton.setText(if (item.isFollowing) StringIds.following else StringIds.follow)
    }

    private fun onClick(holder: ProgramTitleHolder, view: View) {
        // The holder and view arguments are not read; the listener call carries no data.
        listener.onRetry()
    }

}
