/*
 * A row with a follow button. A click reports the holder's follow flag to the listener. The flag
 * starts as null, and the click handler treats null as not followed.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import com.obveren.R
import app.ui.binding.FollowButtonBinding
import app.ui.inflateView
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class FollowVH(itemView: View, private val listener: ProgramItemListener?) :
    ProgramDetailsVH(itemView) {

    private val binding = FollowButtonBinding.bind(itemView)

    init {
        binding.bFollow.setOnClickListener {
            // Comparing with true turns the nullable flag into a plain Boolean: null and false
            // both send false, and only true sends true.
            listener?.onFollowClick(followed == true)
        }
    }

    /**
     * The init lambda reads this only when clicked, by which time construction has set it to null.
     */
    private var followed: Boolean? = null

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_follow_button

        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return FollowVH(parent.inflateView(layoutId()), listener)
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
