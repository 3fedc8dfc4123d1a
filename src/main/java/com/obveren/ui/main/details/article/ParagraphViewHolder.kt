/*
 * Shows one paragraph of an article either in a web view, for bodies whose format is exactly
 * "full_html", or as HTML in a text view for every other format. Each bind sets the visibility of
 * both views so that only one is shown. The companion's create inflates the layout for the
 * adapter, and getLayoutRes returns its layout id.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ParagraphItemBinding
import app.res.LayoutIds

class ParagraphViewHolder(private val binding: ParagraphItemBinding) : ArticleDetailsVH(binding.root) {

    override fun bindItem(item: ArticleDetailItem.ParagraphItem) {
        // The text view is sized before the branch, so it already has the right size when a
        // recycled holder later binds a non-HTML paragraph.
        super.bindTextSize(textSize, binding.tvParagraph.htmlText)

        if (item.textFormat == "full_html") {
            // Both branches set both views' visibility, because a recycled holder may still show
            // the view chosen for its previous item.
            binding.tvParagraph.htmlText.visibility = View.GONE
            binding.webView.webView.visibility = View.VISIBLE
            // The web view is not sized through bindTextSize; it receives textSize directly.
            binding.webView.webView.loadContent(item.body, 0, textSize)
        } else {
            binding.webView.webView.visibility = View.GONE

            //Paragraph
            binding.tvParagraph.htmlText.visibility = View.VISIBLE
            binding.tvParagraph.htmlText.setHtmlText(item.body)
        }
    }

    companion object {
        private val LAYOUT_RES = LayoutIds.item_paragraph

        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val binding = ParagraphItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return ParagraphViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
