/*
 * Base class for rows that show one Story and send row taps and options taps to the shared
 * listener. Assigning story runs updateProgramUi, so setting story during bind also updates the
 * play icon and the duration label. Both views are optional lookups, so layouts without them skip
 * those updates. The isVideo value given at construction is passed along with every options tap.
 */
package com.obveren.ui.main.video_details

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.obveren.content.model.Story
import app.res.ViewIds

/**
 * [com.obveren.ui.main.video_details.VideoDetailsVH]
 * that processes [com.obveren.content.model.Story].
 * Each video carries some program-specific metadata that we have to
 * render here.
 */
abstract class VideoItemViewHolder(
    view: View,
    itemClickListener: VideoDetailsVH.OnVideoDetailClick,
    isVideo: Boolean = true
) : VideoDetailsVH(view) {
    val rootView = view
    private val clickListener = itemClickListener

    var story: Story? = null
        set(value) {
            field = value
            updateProgramUi()
        }

    protected val playIcon: ImageView? = itemView.findViewById(ViewIds.ic_play)
    protected val durationText: TextView? = itemView.findViewById(ViewIds.tv_watch_duration)

    init {
        itemView.setOnClickListener { onItemClick(it) }
        itemView.findViewById<View>(ViewIds.iv_options)
            ?.setOnClickListener { onOptionsClick(it, isVideo) }
    }

    private fun onItemClick(view: View) {
        story?.let { clickListener.onItemClick(it) }
    }

    private fun onOptionsClick(view: View, isVideo: Boolean) {
        story?.let { clickListener.onMediaClick(view, it, isVideo) }
    }

    private fun updateProgramUi() {
        val story = story
        // The play icon shows only when a story is set and hasProgramToPlay() returns true.
        val isProgram = story != null && story.hasProgramToPlay()
        playIcon?.isVisible = isProgram

        val programIcon: Number? =
            story?.programIcon
        // The label shows only when programIcon and duration are both non-null; with an icon but a
        // null duration it stays hidden.
        val isVisible: Boolean = programIcon?.let { story?.duration != null } == true
        durationText?.isVisible = isVisible
        val icon: Drawable? =
            programIcon?.let { androidx.core.content.ContextCompat.getDrawable(itemView.context, it.toInt()) }
        durationText?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }
}
