/*
 * Renders the row shown when a search finds nothing. The factory inflates the item layout, and
 * bindSpotlight applies the holder's text size before showing the item's message as HTML text.
 */
package com.obveren.ui.main.tab.my_feed.following

import android.view.View
import android.view.ViewGroup
import app.ui.binding.TextViewBinding2
import app.feed2.FeedListener
import app.feed2.SearchNoResultsItem
import app.res.LayoutIds
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols

class NoSearchResultsViewHolder(view: View) : HitViewHolder(view) {
    private val binding = TextViewBinding2.bind(view)

    companion object Factory {
        val layoutId = LayoutIds.item_no_search_results

        fun create(parent: ViewGroup, itemClickListener: FeedListener): HitViewHolder {
            return NoSearchResultsViewHolder(parent.inflateView(layoutId))
        }
    }

    override fun bindSpotlight(item: SearchNoResultsItem) {
        bindTextSize(textSize, binding.textLayout)
        // Newlines become <br /> tags because the message is shown as HTML, where a plain newline
        // would not start a new line.
        binding.textLayout.setHtmlTextWithSymbols(item.message.replace("\n", "<br />"))
    }

}
