/*
 * Shows breaking-news cards in a RecyclerView. Items arrive through ListAdapter's list submission,
 * and the diff callback decides which rows change. Each row is inflated once and then rebound
 * through BreakingNewsViewHolder.bindNews. That method builds the description text, which may end
 * in an arrow icon, loads the thumbnail and routes taps to the OnItemClickListener given to the
 * adapter.
 */
package com.obveren.ui.main.tab.home

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.dpToPx
import app.ui.loadImage
import app.ui.binding.HeadlineCardBinding
import com.obveren.content.model.BreakingNews

class BreakingNewsAdapter(private val itemClickListener: OnItemClickListener) : ListAdapter<BreakingNews, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by id and rebound only when the old and new items differ under ==, so
         * an item keeping its id but changing fields is redrawn in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BreakingNews>() {
            override fun areItemsTheSame(oldItem: BreakingNews, newItem: BreakingNews) = (oldItem.id == newItem.id)
            override fun areContentsTheSame(oldItem: BreakingNews, newItem: BreakingNews) = (oldItem == newItem)
        }
    }

    private fun bindItem(holder: BreakingNewsViewHolder, position: Int) {
        holder.bindNews(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakingNewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(LayoutIds.item_breaking_news_new, parent, false)
        return BreakingNewsViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns BreakingNewsViewHolder for every
        // viewType.
        bindItem(holder as BreakingNewsViewHolder, position)
    }

    class BreakingNewsViewHolder(itemView: View, private val itemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
        private val binding: HeadlineCardBinding = HeadlineCardBinding.bind(itemView)

        fun bindNews(breakingNews: BreakingNews) {
            val headline =  breakingNews.title.trim()
            // The HTML is flattened with toString() below, so tags are dropped and only plain text
            // reaches the view.
            val descLink = HtmlCompat.fromHtml(breakingNews.description.trim(), 0)
            // With detail, "Flood" becomes "Flood   " (length 8), and the arrow span below covers
            // index 7 to 8, replacing the last space.
            val spaces = if (breakingNews.hasDetail) "   " else ""
            val descriptionText = descLink.toString() + spaces
            val description = SpannableString(descriptionText).also { spannable ->
                if (headline.isNotEmpty()) {
                    val context = itemView.context
                    if (breakingNews.hasDetail) {
                        // Arrow icon placed on the last trailing space
                        val image =
                            ContextCompat.getDrawable(context, DrawableRes.ic_arrow_forward)!!
                        // The drawable needs bounds before ImageSpan draws it, otherwise it has no
                        // size.
                        image.setBounds(0, 0, context.dpToPx(12), context.dpToPx(12))
                        val imageSpan = ImageSpan(image, ImageSpan.ALIGN_BASELINE)
                        if (descriptionText.isNotEmpty())
                            spannable.setSpan(
                                imageSpan,
                                descriptionText.length - 1,
                                descriptionText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                }
            }

            binding.headline.text = headline
            binding.description.text = description
            binding.image.loadImage(breakingNews.thumbnail)
            binding.closeButton.setOnClickListener {
                itemClickListener.onDetailClicked(breakingNews)
            }

            // Holders are recycled, so the root listener is cleared for items without detail, or a
            // listener from an earlier item would remain.
            if (breakingNews.hasDetail) {
                binding.root.setOnClickListener {
                    itemClickListener.onItemClicked(breakingNews)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(news: BreakingNews)
        fun onDetailClicked(news: BreakingNews)
    }
}
