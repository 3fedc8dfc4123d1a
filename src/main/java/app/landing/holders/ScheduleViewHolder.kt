/*
 * Shows one schedule program's title, time and description, plus a full-program link that passes
 * the item's programFile to onDataLoaded. The constructor wires the link once, and bind stores the
 * programFile value before filling the text.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.LandingScheduleSecondItem as ScheduleSecondItem
import app.res.LayoutIds
import app.ui.binding.WatchScheduleProgramBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH

class ScheduleViewHolder(
    private val binding: WatchScheduleProgramBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    /**
     * Null until bind. A tap on tvFullProgram before then, or for an item whose programFile is
     * null, does nothing.
     */
    private var programId: String? = null

    init {
        binding.tvFullProgram.setOnClickListener { programId?.let { itemClickListener.onDataLoaded(it) } }
    }

    override fun bind(itemLanding: ScheduleSecondItem) {
        programId = itemLanding.programFile
        super.bindTextSize(textSize, binding.tvTitle, binding.tvDescription, binding.tvTime)
        binding.tvTitle.setHtmlTextWithSymbols(itemLanding.program.title)
        // Set as plain text, unlike the title and description, which go through the HTML helper.
        binding.tvTime.text = itemLanding.program.getSecondTimeProgram()
        binding.tvDescription.setHtmlTextWithSymbols(itemLanding.program.description)
    }

    companion object {
        val layoutId: Int = LayoutIds.item_watch_second_schedule_program

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = WatchScheduleProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ScheduleViewHolder(binding, itemClickListener)
        }
    }
}
