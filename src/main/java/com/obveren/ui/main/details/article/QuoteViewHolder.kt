/*
 * Shows a quote block by setting the item's body, as HTML with symbols, in a single text view
 * sized to the holder's textSize. create and getLayoutRes follow the same factory pattern as the
 * other article detail holders.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DetailsQuoteBinding
import app.ui.setHtmlTextWithSymbols
import app.res.LayoutIds

class QuoteViewHolder(private val binding: DetailsQuoteBinding) : ArticleDetailsVH(binding.root) {

    override fun bindItem(item: ArticleDetailItem.QuoteItem) {
        super.bindTextSize(textSize, binding.quoteText)
        item.source
        // The body is the only item text written to the view, and it replaces whatever a recycled
        // holder last showed.
        binding.quoteText.setHtmlTextWithSymbols(item.body)
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_details_quote

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = DetailsQuoteBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return QuoteViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
