/*
 * Tablet header for program details: program or station name, title, brief, thumbnail and, on the
 * right, a list of authors. bindTopContentTablet fills all of these from one item. It applies the
 * holder's text size to the three text views and hides the author column when there are no
 * authors. The author RecyclerView gets its adapter, layout manager and divider once in init, so
 * later binds only submit new lists. Each bind also records the item and its isFollowed value in
 * fields.
 */
package com.obveren.ui.main.details.program

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.programdetails.item.AuthorListAdapter
import app.programdetails.item.ProgramDetailsTopContentTabletItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.FollowCardBinding
import app.ui.hasText
import app.ui.inflateView
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.util.addDividerDecoration

class ProgramDetailsTopContentTabletVH(itemView: View, listener: ProgramPlaylistAdapter.ProgramItemListener?) :
    ProgramDetailsVH(itemView) {
    private val binding = FollowCardBinding.bind(itemView)
    private val authorAdapter = AuthorListAdapter(listener?.let { it::onAuthorClick })

    private var currentItem: ProgramDetailsTopContentTabletItem? = null
    private var followed: Boolean? = null

    init {
        binding.apply {
            rvPresenter.adapter = authorAdapter
            rvPresenter.layoutManager = LinearLayoutManager(itemView.context)
            rvPresenter.addDividerDecoration(DrawableRes.view_line_dotted, 1)
        }
    }

    override fun getImageViews() = listOf(binding.ivThumbnail)

    override fun bindTopContentTablet(item: ProgramDetailsTopContentTabletItem) {
        currentItem = item
        followed = item.isFollowed
        super.bindTextSize(textSize, binding.tvProgramName, binding.tvTitle, binding.tvBrief)
        // A station name takes precedence. For example, if radioStation is blank and programName
        // is set, the program name is shown.
        if (item.radioStation.hasText())
            binding.tvProgramName.setHtmlTextOrHide(item.radioStation)
        else
            binding.tvProgramName.setHtmlTextOrHide(item.programName)

        binding.tvTitle.setHtmlTextWithSymbols(item.title)
        binding.tvBrief.setHtmlTextWithSymbols(item.brief)
        binding.ivThumbnail.loadImage(item.thumbnailUrl)
        // With no authors, the whole right-hand container is GONE and submitList is skipped, so
        // the previous list stays in the adapter but is not shown.
        if (item.authors.isEmpty())
            binding.llRightContainer.visibility = View.GONE
        else {
            binding.llRightContainer.visibility = View.VISIBLE
            authorAdapter.textSize = textSize
            authorAdapter.submitList(item.authors)
        }
    }

    companion object {
        val layoutId = LayoutIds.item_program_details_content_tablet

        fun create(parent: ViewGroup, listener: ProgramPlaylistAdapter.ProgramItemListener?): ProgramDetailsVH =
            ProgramDetailsTopContentTabletVH(parent.inflateView(layoutId), listener)
    }
}
