/*
 * Abstract base for rows that show a Story. init wires the click handlers once, and subclasses
 * call bindStory during bind to record the current story and refresh the play icon and time info.
 * Handlers read the story field at click time, so a recycled holder reports the story bound last
 * and ignores clicks while it is null. Taps on the whole row and on the title both go to
 * onItemClick, and the options icon goes to onItemActionClick along with the tapped view.
 */
package com.obveren.ui.main.topic_landing

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.res.ViewIds
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.ui.custom_view.TimeInfoView

abstract class StoryViewHolder(
    val view: View,
    val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
) : TopicLandingVH(view) {
    /**
     * findViewById returns null when a subclass layout lacks the id, and every use below is
     * null-safe.
     */
    val playIcon: ImageView? = view.findViewById(ViewIds.ic_play)
    val timeInfoView: TimeInfoView? = view.findViewById(ViewIds.time_info_view)

    companion object {
        private fun onItemClick(holder: StoryViewHolder, view: View) {
            holder.story?.let {
                holder.itemClickListener.onItemClick(it)
            }
        }

        private fun onTitleClick(holder: StoryViewHolder, view: View) {
            holder.story?.let {
                holder.itemClickListener.onItemClick(it)
            }
        }

        private fun onOptionsClick(holder: StoryViewHolder, view: View) {
            holder.story?.let {
                holder.itemClickListener.onItemActionClick(view, it)
            }
        }
    }

    init {
        view.setOnClickListener {
            onItemClick(this, it)
        }

        view.findViewById<View>(ViewIds.tv_title)?.setOnClickListener {
            onTitleClick(this, it)
        }

        view.findViewById<View>(ViewIds.iv_options)?.setOnClickListener {
            onOptionsClick(this, it)
        }
    }

    var story: Story? = null

    fun bindStory(story: Story?) {
        this.story = story
        updateTimeInfo()
    }

    private fun updateTimeInfo() {
        bindTextSize(textSize, timeInfoView)

        // A null story, or one with nothing to play, hides the icon. A null story type falls back
        // to ARTICLE.
        playIcon?.isVisible = story?.hasProgramToPlay() == true
        timeInfoView?.bindTimeInfo(
            story?.timeDistance,
            story?.duration,
            story?.programIcon,
            storyType = story?.type ?: StoryType.ARTICLE,
            date = story?.releaseDate
        )

    }
}
