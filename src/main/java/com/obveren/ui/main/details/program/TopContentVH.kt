/*
 * A program's header card, with a name line, a title and a thumbnail. Binding keeps the item and
 * applies the text size to both labels. It shows the radio station in the name line when the
 * station has text, and the program name otherwise, then sets the HTML title and loads the
 * thumbnail from its URL. getImageViews exposes the thumbnail to the base holder.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.programdetails.item.ProgramDetailsTopContentItem
import com.obveren.R
import app.ui.binding.ProgramCardBinding
import app.ui.hasText
import app.ui.inflateView
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class TopContentVH(itemView: View) : ProgramDetailsVH(itemView) {

    /**
     * Set on every bindTopContent to the item last bound.
     */
    private var item: ProgramDetailsTopContentItem? = null

    private val binding = ProgramCardBinding.bind(itemView)

    /**
     * Overrides the base holder's hook with the one image view this row shows.
     */
    override fun getImageViews(): List<ImageView>? =
        listOf(binding.ivThumbnail)

    override fun bindTopContent(item: ProgramDetailsTopContentItem) {
        this.item = item
        super.bindTextSize(textSize, binding.tvProgramName, binding.tvTitle)
        // The station takes priority over the program name: a station of "X" with program "Y"
        // shows "X", and an empty station shows "Y".
        if (item.radioStation.hasText()) {
            binding.tvProgramName.setHtmlTextOrHide(item.radioStation)
        } else {
            binding.tvProgramName.setHtmlTextOrHide(item.programName)
        }
        binding.tvTitle.setHtmlTextWithSymbols(item.title)
        binding.ivThumbnail.loadImage(item.thumbnailUrl)
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_top_content

        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return TopContentVH(parent.inflateView(layoutId()))
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
