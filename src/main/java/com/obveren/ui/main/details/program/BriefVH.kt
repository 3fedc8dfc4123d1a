/*
 * Renders the program's brief as HTML into a single TextView, at the shared text size. The row has
 * no click handling, so create takes the listener and drops it.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import app.programdetails.item.ProgramDetailsBriefItem
import com.obveren.R
import app.ui.binding.TextViewBinding
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.details.program.ProgramPlaylistAdapter.ProgramItemListener

class BriefVH(itemView: View) : ProgramDetailsVH(itemView) {

    private val binding = TextViewBinding.bind(itemView)

    override fun bindBrief(item: ProgramDetailsBriefItem) {
        super.bindTextSize(textSize, binding.textView)
        // The size is applied first, and the text is then replaced in full on every bind, so a
        // recycled holder shows only the current brief.
        binding.textView.setHtmlTextWithSymbols(item.brief)
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_program_details_brief

        fun create(parent: ViewGroup, listener: ProgramItemListener?): ProgramDetailsVH {
            return BriefVH(parent.inflateView(layoutId()))
        }

        fun layoutId(): Int = LAYOUT_ID
    }
}
