/*
 * Places a two-column grid of related articles inside the article details list. Each holder
 * creates one RelatedArticlesAdapter and attaches it once in init. bindItem then pushes the
 * current text size and the item's article list into that adapter. Grid clicks are forwarded to
 * ArticleDetailsAdapter.Listener.onRelatedArticleClick.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.content.model.RelatedArticle
import app.ui.binding.CiaWidgetBinding
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.ui.AppUtils.dipToPixels
import app.res.LayoutIds

class RelatedArticlesViewHolder(
    private val binding: CiaWidgetBinding,
    listener: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    /**
     * With a null listener, grid clicks are silently dropped.
     */
    private val adapter = RelatedArticlesAdapter(object : RelatedArticlesAdapter.OnItemClickListener {
        override fun onItemClick(relatedArticle: RelatedArticle) {
            listener?.onRelatedArticleClick(relatedArticle)
        }
    })

    init {
        binding.rvCiaWidget.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.rvCiaWidget.adapter = adapter
    }

    override fun bindItem(item: ArticleDetailItem.CiaWidgetListItem) {
        bindTextSize(textSize, binding.tvSectionName)
        // Set before submitList, so rows bound from the new list use the current size.
        adapter.textSize = textSize
        adapter.submitList(item.relatedArticles)
        // The decoration is added only on the first bind; without this check every rebind of a
        // recycled holder would stack more spacing.
        if (binding.rvCiaWidget.itemDecorationCount == 0) {
            val context = itemView.context
            val topDecoration = dipToPixels(context, 20)
            val sideDecoration = dipToPixels(context, 12)
            val bottomDecoration = dipToPixels(context, 12)
            // Spacing is 20dp top, 12dp sides and 12dp bottom, and the first argument matches the
            // grid's span count of 2.
            val itemDecoration = SpacingItemDecoration(2,
                SpacingSizes(
                    topDecoration,
                    sideDecoration,
                    bottomDecoration
                )
            )
            binding.rvCiaWidget.addItemDecoration(itemDecoration)
        }
    }

    companion object {
        @LayoutRes private val ITEM_LAYOUT: Int = LayoutIds.item_details_cia_widgets

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CiaWidgetBinding.inflate(inflater, parent, false)
            return RelatedArticlesViewHolder(binding, listener)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return ITEM_LAYOUT
        }
    }
}
