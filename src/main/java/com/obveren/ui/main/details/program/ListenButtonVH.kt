/*
 * A play/pause row. Binding shows exactly one of the two buttons, chosen by item.checked. Each
 * button's click tells the listener whether playback was running: play sends false and pause sends
 * true. The click handlers are set once at construction, while visibility is reset on every bind.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.programdetails.item.ProgramDetailsListenButtonItem
import com.obveren.R
import app.ui.binding.PlayerControlsBinding2
import app.ui.inflateView
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class ListenButtonVH(itemView: View, private val listener: ProgramItemListener?) :
    ProgramDetailsVH(itemView) {

    private val binding = PlayerControlsBinding2.bind(itemView)

    init {
        // Play is visible only when checked is false, so its click reports false; pause is visible
        // only when checked is true, so it reports true.
        binding.btnPlay.setOnClickListener { listener?.onListenClick(false) }
        binding.btnPause.setOnClickListener { listener?.onListenClick(true) }
    }

    override fun bindListenButton(item: ProgramDetailsListenButtonItem) {
        // If checked is true, only pause shows; if false, only play shows; both are never visible
        // at once.
        binding.btnPlay.isVisible = !item.checked
        binding.btnPause.isVisible = item.checked
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_listen_button

        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return ListenButtonVH(parent.inflateView(layoutId()), listener)
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
