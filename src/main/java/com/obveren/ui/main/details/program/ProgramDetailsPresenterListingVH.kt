/*
 * View holder for the presenter section, showing a program's authors as a vertical list inside the
 * row. One AuthorListAdapter is created per holder. The list's layout manager and dotted divider
 * are set up once in init. Each bind then reattaches the adapter, copies the holder's current text
 * size into it and submits the item's authors.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.programdetails.item.AuthorListAdapter
import app.programdetails.item.ProgramDetailsPresenterListingItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.SectionPresenterBinding
import app.ui.inflateView
import com.obveren.util.addDividerDecoration

class ProgramDetailsPresenterListingVH(itemView: View, listener: ProgramPlaylistAdapter.ProgramItemListener?) :
    ProgramDetailsVH(itemView) {
    private val binding = SectionPresenterBinding.bind(itemView)
    /**
     * A null listener gives the adapter a null click callback, not a no-op one.
     */
    private val authorAdapter = AuthorListAdapter(listener?.let { it::onAuthorClick })

    init {
        binding.apply {
            presenterList.layoutManager = LinearLayoutManager(itemView.context)
            presenterList.addDividerDecoration(DrawableRes.view_line_dotted, 1)
        }
    }

    override fun bindPresenterListing(item: ProgramDetailsPresenterListingItem) {
        binding.presenterList.adapter = authorAdapter
        // textSize comes from the base holder and is copied on every bind, so a size change
        // reaches the author rows on the next bind.
        authorAdapter.textSize = textSize
        authorAdapter.submitList(item.authors)
    }

    companion object {
        val layoutId = LayoutIds.item_program_details_presenter_listing

        fun create(parent: ViewGroup, listener: ProgramPlaylistAdapter.ProgramItemListener?): ProgramDetailsVH =
            ProgramDetailsPresenterListingVH(parent.inflateView(layoutId), listener)
    }
}
