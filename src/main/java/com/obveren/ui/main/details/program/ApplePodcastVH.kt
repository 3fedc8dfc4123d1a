/*
 * A list row with a single button. Binding stores the item's URL and applies the shared text size
 * to the button. A click passes the stored URL to the listener. The click handler is set once, at
 * construction, and reads whatever URL the latest bind left, so a recycled holder reports the link
 * of the row it now shows.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import app.programdetails.item.ProgramDetailsApplePodcastButtonItem
import com.obveren.R
import app.ui.binding.ApplePodcastBinding
import app.ui.inflateView
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class ApplePodcastVH(itemView: View, private val listener: ProgramItemListener?) :
    ProgramDetailsVH(itemView) {

    private val binding = ApplePodcastBinding.bind(itemView)

    /**
     * Null until the first bind; a click before then does nothing, because the let block is
     * skipped.
     */
    private var url: String? = null

    init {
        binding.btApplePodcast.setOnClickListener {
            url?.let {
                listener?.onApplePodcastClick(it)
            }
        }
    }

    override fun bindApplePodcast(item: ProgramDetailsApplePodcastButtonItem) {
        super.bindTextSize(textSize, binding.btApplePodcast)
        url = item.url
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_apple_podcast_button

        /**
         * Passes the listener into the holder so that button clicks can reach it.
         */
        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return ApplePodcastVH(parent.inflateView(layoutId()), listener)
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
