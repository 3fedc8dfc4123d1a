/*
 * Landing holder that shows the first scheduled program. On each bind it applies the current text
 * size, then writes the program's title, description and first time string.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.LandingScheduleFirstItem as ScheduleFirstItem
import app.res.LayoutIds
import app.ui.binding.ItemWatchFirstScheduleProgramBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH

class FirstScheduleProgramHolder(
    private val binding: ItemWatchFirstScheduleProgramBinding
) : LandingVH(binding.root) {
    companion object Factory {
        val layoutId = LayoutIds.item_watch_first_schedule_program
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = ItemWatchFirstScheduleProgramBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FirstScheduleProgramHolder(
                binding
            )
        }
    }

    override fun bind(itemLanding: ScheduleFirstItem) {
        // The current textSize is applied to all three text views on every bind, before any of
        // their text is written.
        bindTextSize(textSize, binding.tvTitle, binding.tvDescription, binding.tvTime)
        // Title and description go through setHtmlTextWithSymbols, while the time string is set as
        // plain text.
        binding.tvTitle.setHtmlTextWithSymbols(itemLanding.program.title)
        binding.tvTime.text = itemLanding.program.getFirstTimeProgram()
        binding.tvDescription.setHtmlTextWithSymbols(itemLanding.program.description)
    }
}
