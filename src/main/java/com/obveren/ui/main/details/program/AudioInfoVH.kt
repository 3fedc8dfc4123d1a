/*
 * Shows a row of two text labels, filled from the item's title and subtitle, with the shared text
 * size applied to both. tvReleaseDate takes item.title and tvDuration takes item.subtitle. Because
 * visibility and text are both set on every bind, a recycled holder never keeps a label from the
 * row it showed before. For example, a title with text and a null subtitle shows only
 * tvReleaseDate.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.programdetails.item.ProgramDetailsAudioInfoItem
import com.obveren.R
import app.ui.binding.PodcastItemBinding
import app.ui.inflateView
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class AudioInfoVH(itemView: View) : ProgramDetailsVH(itemView) {

    private val binding = PodcastItemBinding.bind(itemView)

    override fun bindAudioInfo(item: ProgramDetailsAudioInfoItem) {
        super.bindTextSize(textSize, binding.tvReleaseDate, binding.tvDuration)
        // Each label is shown or hidden depending only on whether its own text is null or
        // empty.
        binding.tvReleaseDate.isVisible = !item.title.isNullOrEmpty()
        binding.tvDuration.isVisible = !item.subtitle.isNullOrEmpty()
        binding.tvReleaseDate.text = item.title
        binding.tvDuration.text = item.subtitle
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_audio_info

        /**
         * Takes the listener only so that its signature matches the other holders' create
         * functions; this row has no clickable view and drops it.
         */
        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return AudioInfoVH(parent.inflateView(layoutId()))
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
