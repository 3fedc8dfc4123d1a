/*
 * Renders one ListenProgram per row with a thumbnail and an HTML title, and reports row and
 * options taps to a ProgramClickListener. Each holder stores the program from its latest bind, and
 * the click handlers attached once at creation read that field, so taps follow whatever the
 * recycled holder currently shows.
 */
package com.obveren.ui.main.tab.menu.listen.listing.program

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.ui.binding.ThumbnailItemBinding
import com.obveren.content.model.ListenProgram
import com.obveren.settings.model.TextSize

class ProgramAdapter constructor(private val listener: ProgramClickListener) :
    TextSizeListAdapter<ListenProgram, ProgramAdapter.ProgramViewHolder>(
        ListenProgram.DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        // Every holder receives the same listener from the constructor.
        return ProgramViewHolder(parent.inflateView(LayoutIds.item_listen_program), listener)
    }

    fun bindItem(holder: ProgramViewHolder, position: Int) {
       holder.bind(getItem(position), textSize)
    }
    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        bindItem(holder , position)
    }

    class ProgramViewHolder(itemView: View, private val listener: ProgramClickListener) :
        TextSizeViewHolder(itemView) {
        private val viewDataBinding = ThumbnailItemBinding.bind(itemView)
        /**
         * Null until the first bind; clicks before that are dropped by the elvis returns below.
         */
        private var program: ListenProgram? = null

        init {
            // `it` is the clicked view; it is passed along although onItemClick does not use it.
            viewDataBinding.root.setOnClickListener {
                onItemClick(it)
            }
            viewDataBinding.ivOptions.setOnClickListener {
                onOptionsClick(it)
            }
        }

        private fun onItemClick(view: View?) {
            listener.onProgramClick(program  ?: return)
        }

        private fun onOptionsClick(view: View) {
            // The options view goes to the listener, for example to anchor a popup menu.
            listener.onProgramOptionsClick(view ,program  ?: return)
        }

        fun bind(program: ListenProgram, textSize: TextSize?) {
            this.program = program
            // Only the title follows the text size; the thumbnail is unaffected.
            bindTextSize(textSize, viewDataBinding.tvTitle)
            ImageLoader.loadUrlImage(
                viewDataBinding.ivThumbnail,
                program.thumbnailUrl
            )
            viewDataBinding.tvTitle.setHtmlTextWithSymbols(program.title)
        }
    }

    /**
     * Implemented by the screen that owns this adapter; both callbacks receive the program bound
     * at the time of the tap.
     */
    interface ProgramClickListener {
        fun onProgramClick(program: ListenProgram)
        fun onProgramOptionsClick(view: View, program: ListenProgram)
    }


}
