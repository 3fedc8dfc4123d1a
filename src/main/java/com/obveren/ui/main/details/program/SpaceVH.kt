/*
 * A blank spacer row whose height is set from the item on every bind. item.height goes through
 * getDimensionPixelSize2, using the view's context, to get the pixel value.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import app.programdetails.item.ProgramDetailsSpaceItem
import com.obveren.R
import app.ui.binding.SpaceItemBinding
import app.ui.getDimensionPixelSize2
import app.ui.inflateView
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class SpaceVH(itemView: View) : ProgramDetailsVH(itemView) {

    private val binding = SpaceItemBinding.bind(itemView)

    override fun bindSpace(item: ProgramDetailsSpaceItem) {
        // The height is written into the existing layout params on every bind, so a recycled
        // spacer never keeps the height of the row it showed before.
        binding.root.layoutParams.height =
            itemView.context.getDimensionPixelSize2(item.height)
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_space

        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return SpaceVH(parent.inflateView(layoutId()))
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
