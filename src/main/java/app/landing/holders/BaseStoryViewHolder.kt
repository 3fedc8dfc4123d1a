/*
 * Base landing holder that keeps the current Story and turns taps into listener calls. A tap on
 * the whole item sends the story to onDataLoaded. A tap on the options view sends it to
 * onItemClick, with the isParsable flag fixed at construction. Both taps do nothing until setStory
 * attaches a story, and each setStory call refreshes the play icon and the duration badge.
 */
package app.landing.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.res.ViewIds
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH

abstract class BaseStoryViewHolder(
    view: View,
    val itemClickListener: LandingVH.OnLandingItemClickListener,
    isParsable: Boolean = true
) : LandingVH(view) {

    val rootView = view
    private var story: Story? = null

    val playIcon: ImageView? = itemView.findViewById(ViewIds.ic_play)
    val durationView: TextView? = itemView.findViewById(ViewIds.tv_watch_duration)

    init {
        itemView.setOnClickListener(::onPlayClicked)
        itemView.findViewById<View>(ViewIds.iv_options)?.setOnClickListener {
            onOptionsClicked(isParsable, it)
        }
    }

    private fun onPlayClicked(view: View) {
        story?.let {
            itemClickListener.onDataLoaded(it)
        }
    }

    private fun onOptionsClicked(isParsable: Boolean, view: View) {
        story?.let {
            itemClickListener.onItemClick(view, it, isParsable)
        }
    }

    private fun updateProgramInfo() {
        val story = this.story
        val hasPlayableProgram = story?.hasProgramToPlay() == true
        playIcon?.isVisible = hasPlayableProgram
        val durationTextResId = story?.programIcon
        // The duration badge is shown only when the story has both a programIcon and a duration.
        // The programIcon value is converted with toInt and used as a drawable resource id for the
        // badge's left icon.
        durationView?.isVisible = durationTextResId != null && story?.duration != null
        val drawable = durationTextResId?.toInt()?.let {
            ContextCompat.getDrawable(itemView.context, it)
        }
        durationView?.setCompoundDrawablesWithIntrinsicBounds(
            drawable, null, null, null
        )
    }

    fun getStory(): Story? = story

    fun setStory(story: Story?) {
        this.story = story
        updateProgramInfo()
    }
}
