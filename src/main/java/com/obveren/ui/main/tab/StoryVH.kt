/*
 * Base holder for story rows that keeps the current story and opens it when the row is tapped. It
 * forwards taps on an optional options button. It refreshes the play icon and time info whenever
 * the story is assigned.
 */
package com.obveren.ui.main.tab

import android.view.View
import android.widget.ImageView
import com.obveren.content.model.Story
import com.obveren.ui.custom_view.TimeInfoView
import app.res.ViewIds

abstract class StoryVH(val view: View, private val listener: LandingVH.OnLandingItemClickListener, withOptions: Boolean = true) :
    LandingVH(view) {
    var story: Story? = null
        set(value) {
            field = value
            bindMetadata()
        }

    /**
     * Both views are looked up by id and may be absent, in which case the safe calls below skip
     * them.
     */
    private val playIcon: ImageView? = itemView.findViewById(ViewIds.ic_play)
    private val timeInfo: TimeInfoView? = itemView.findViewById(ViewIds.time_info_view)

    init {
        itemView.setOnClickListener(::onItemClicked)
        // The constructor's withOptions flag travels with every options tap to onItemClick.
        itemView.findViewById<View>(ViewIds.iv_options)?.setOnClickListener { onOptionsClicked(it, withOptions) }
    }

    private fun onItemClicked(view: View) {
        story?.let {
            listener.onDataLoaded(it)
        }
    }

    private fun onOptionsClicked(view: View, withOptions: Boolean) {
        story?.let {
            listener.onItemClick(view, it, withOptions)
        }
    }

    fun bindMetadata() {
        bindTextSize(textSize, timeInfo)
        // A null story hides the play icon and passes null for every time-info field.
        story.let {
            playIcon?.visibility = if (it?.hasProgramToPlay() == true) View.VISIBLE else View.GONE
            timeInfo?.bindTimeInfo(
                it?.timeDistance,
                it?.duration,
                it?.programIcon,
                it?.author?.name,
                it?.type,
                it?.author?.imageUrl,
                it?.fieldHideTimestamp,
                it?.releaseDate
            )
        }
    }
}
