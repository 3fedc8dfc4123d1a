/*
 * Shows the article's source line. create inflates the binding and ignores the listener. bindItem
 * puts item.source into the sumber_label string resource and renders the result as HTML with
 * symbols, sized to the current text size.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ArticleSourceBinding
import app.res.LayoutIds
import app.res.StringIds
import app.ui.setHtmlTextWithSymbols

class SourceDetailsVH(
    private val binding: ArticleSourceBinding
) : ArticleDetailsVH(binding.root) {

    override fun bindItem(item: ArticleDetailItem.ArticleSourceItem) {
        // Text size is applied before the text is set, so the new content uses the current size.
        bindTextSize(textSize, binding.sourceText)
        binding.sourceText.setHtmlTextWithSymbols(
            itemView.context.getString(StringIds.sumber_label, item.source)
        )
    }
    companion object {
        val layoutId:Int = LayoutIds.item_details_article_source
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = ArticleSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SourceDetailsVH(binding)
        }
    }
}
