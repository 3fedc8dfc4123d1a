/*
 * Shows a titled list of related stories as a nested RecyclerView inside one article detail row.
 * The nested adapter is created once per holder, and its click callback forwards the tapped story
 * to the article listener. init sets the layout manager, adapter and divider once, so bindItem
 * only sets the section name and submits the stories, which the nested adapter diffs against the
 * list the holder showed before.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obveren.content.model.LiteStory
import app.ui.binding.ItemDetailsRelatedStoryListBinding
import app.article.DotDividerDecoration
import app.ui.setHtmlTextWithSymbols
import app.res.LayoutIds

class RelatedStoriesViewHolder(
    private val binding: ItemDetailsRelatedStoryListBinding, private val listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {
    /**
     * The safe call means taps do nothing when no listener was given.
     */
    private val adapter = RelatedStoryAdapter(object : RelatedStoryAdapter.OnStoryClickListener {
        override fun onStoryClick(story: LiteStory) {
            listener?.onLiteStoryClick(story)
        }
    })

    init {
        binding.relatedStoryList.layoutManager = LinearLayoutManager(itemView.context)
        binding.relatedStoryList.adapter = adapter
        // The decoration is added only in init; adding it in bindItem would stack another divider
        // on each rebind.
        binding.relatedStoryList.addItemDecoration(DotDividerDecoration(itemView.context))
    }

    override fun bindItem(item: ArticleDetailItem.RelatedStoryListItem) {
        super.bindTextSize(textSize, binding.sectionName)
        binding.sectionName.setHtmlTextWithSymbols(item.sectionName)
        // Stories are matched by id, so rows for unchanged stories are kept across rebinds.
        adapter.submitList(item.stories)
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_details_related_story_list

        fun create(
            parent: ViewGroup,
            listener: ArticleDetailsAdapter.Listener?
        ): ArticleDetailsVH {
            val binding = ItemDetailsRelatedStoryListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return RelatedStoriesViewHolder(binding, listener)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
