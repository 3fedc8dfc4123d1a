/*
 * Turns a day's RadioProgramme list into LiveRadioProgramme rows for a RecyclerView, flagging
 * which programme is on air and which rows draw a divider. submitProgrammes computes these flags
 * and hands the result to submitList. DiffUtil matches rows by start time, and onBindViewHolder
 * passes the adapter's current textSize to each holder. Taps on findOut go from the holder's
 * stored programme to the listener given to the adapter's constructor.
 */
package com.obveren.ui.main.tab.menu.radio_schedule

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.radio.LiveRadioProgramme
import app.res.AttrIds
import app.res.LayoutIds
import app.ui.binding.ProgramCardBinding2
import app.ui.resolveThemeAttribute
import app.ui.inflateView
import com.obveren.content.model.RadioProgramme
import com.obveren.settings.model.TextSize
import com.obveren.util.isInTimeWindowAt
import org.threeten.bp.Instant

class ProgrammeAdapter(private val onProgrammeClickListener: OnProgrammeClickListener) :
    TextSizeListAdapter<LiveRadioProgramme, ProgrammeAdapter.ProgrammeViewHolder>(
        diffCallback
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProgrammeViewHolder {
        return ProgrammeViewHolder.create(parent, onProgrammeClickListener)
    }

    override fun onBindViewHolder(holder: ProgrammeViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    fun submitProgrammes(
        programmes: List<RadioProgramme>,
        currentTime: Instant,
        showOnAir: Boolean
    ) {
        // isOnAir is true only when showOnAir is set and currentTime falls inside the programme's
        // start and duration window. A row gets a divider unless it is the first row or is on air.
        // For example, with three programmes where the second is on air, the dividers are false,
        // false, true.
        val finalList = programmes.mapIndexed { index, radioProgramme ->
            val isOnAir = showOnAir && isInTimeWindowAt(
                radioProgramme.startTime,
                radioProgramme.duration,
                currentTime
            )
            // The adapter's current textSize is stored in every item, so changing the text size
            // makes areContentsTheSame report a change and the rows rebind.
            LiveRadioProgramme(
                radioProgramme,
                isOnAir,
                index != 0 && !isOnAir,
                textSize
            )
        }
        submitList(finalList)
    }

    interface OnProgrammeClickListener {
        fun onProgrammeClick(programme: RadioProgramme)
    }

    class ProgrammeViewHolder private constructor(
        view: View,
        onProgrammeClickListener: OnProgrammeClickListener
    ) : TextSizeViewHolder(view) {
        private val binding: ProgramCardBinding2 = ProgramCardBinding2.bind(view)
        /**
         * Holds the programme from the last bind. It is null before the first bind, and in that
         * case a click does nothing.
         */
        private var programme: RadioProgramme? = null

        init {
            // The listener is set once per holder. It reads programme at click time, so a recycled
            // holder reports whatever programme it is currently bound to.
            binding.findOut.setOnClickListener {
                onItemClick(onProgrammeClickListener)
            }
        }

        private fun onItemClick(onProgrammeClickListener: OnProgrammeClickListener) {
            programme?.let {
                onProgrammeClickListener.onProgrammeClick(it)
            }
        }

        fun bind(item: LiveRadioProgramme, textSize: TextSize?) = with(binding) {
            // Only the first three components are read. Text size comes from the bind parameter
            // instead.
            val (radioProgramme, isOnAir, showDivider) = item

            programme = radioProgramme
            bindTextSize(textSize, title, description, time, findOut)
            playIcon.visibility = if (isOnAir) View.VISIBLE else View.GONE
            onAirIcon.visibility = if (isOnAir) View.VISIBLE else View.GONE
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            title.text = radioProgramme.title
            description.text = radioProgramme.description
            time.text = radioProgramme.displayTimeWithMinute
            // On-air rows take the theme's colorDivider as their background. Other rows must be
            // reset to transparent, because a recycled holder may still carry the highlight.
            root.setBackgroundColor(
                if (isOnAir) root.context.resolveThemeAttribute(
                    AttrIds.colorDivider
                ) else Color.TRANSPARENT
            )
            // The findOut button shows only when tid is neither null nor empty.
            findOut.isVisible = !radioProgramme.tid.isNullOrEmpty()
        }

        companion object {
            fun create(
                viewGroup: ViewGroup,
                onProgrammeClickListener: OnProgrammeClickListener
            ): ProgrammeViewHolder {
                val view = viewGroup.inflateView(LayoutIds.item_radio_program)
                return ProgrammeViewHolder(view, onProgrammeClickListener)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LiveRadioProgramme>() {
            override fun areItemsTheSame(
                oldItem: LiveRadioProgramme,
                newItem: LiveRadioProgramme
            ): Boolean {
                // Rows are identified by start time alone, so two programmes that start at the
                // same instant count as the same row.
                return oldItem.radioProgramme.startTime == newItem.radioProgramme.startTime
            }

            override fun areContentsTheSame(
                oldItem: LiveRadioProgramme,
                newItem: LiveRadioProgramme
            ): Boolean {
                return oldItem == newItem && oldItem.textSize == newItem.textSize
            }
        }
    }
}
