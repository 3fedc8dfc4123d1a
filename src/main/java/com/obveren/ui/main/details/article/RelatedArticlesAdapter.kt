/*
 * Shows related articles as image-and-title rows in a ListAdapter driven by DIFF_CALLBACK.
 * onBindViewHolder passes each holder its article and the adapter's current textSize. Each holder
 * keeps the article it last bound, and its single click listener hands that article to
 * OnItemClickListener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.obveren.content.model.RelatedArticle
import com.obveren.settings.model.TextSize
import app.ui.binding.ImageTitleItemBinding
import com.obveren.util.loadUrlImage
import app.ui.setHtmlTextWithSymbols
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds

class RelatedArticlesAdapter(private val itemClickListener: OnItemClickListener) : TextSizeListAdapter<RelatedArticle, RelatedArticlesAdapter.RelatedArticleViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RelatedArticle> = object :
            DiffUtil.ItemCallback<RelatedArticle>() {

            override fun areContentsTheSame(
                oldItem: RelatedArticle,
                newItem: RelatedArticle
            ): Boolean {
                return oldItem == newItem
            }

            // Identity uses full equality, so an article whose fields change is diffed as a
            // removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(oldItem: RelatedArticle, newItem: RelatedArticle): Boolean {
                return oldItem == newItem
            }
        }
    }

    class RelatedArticleViewHolder(
        view: View,
        private val onItemClickListener: OnItemClickListener
    ) : TextSizeViewHolder(view) {

        /**
         * Null until bind runs, so a click before the first bind is ignored.
         */
        private var article: RelatedArticle? = null
        private val binding = ImageTitleItemBinding.bind(view)

        init {
            // Attached once per holder; rebinding only swaps the article the click reports.
            itemView.setOnClickListener { onItemClicked(it) }
        }

        fun bind(data: RelatedArticle, size: TextSize?) {
            bindTextSize(size, binding.tvTitle)
            this.article = data
            binding.ivImage.loadUrlImage(data.thumbnail)
            binding.tvTitle.setHtmlTextWithSymbols(data.title)
        }

        private fun onItemClicked(v: View) {
            article?.let(onItemClickListener::onItemClick)
        }

        companion object {
            fun create(parent: ViewGroup, itemClickListener: OnItemClickListener): RelatedArticleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // The inflated layout must contain the views ImageTitleItemBinding.bind looks up,
                // or creating the holder fails.
                val view = inflater.inflate(LayoutIds.item_details_cia_widget, parent, false)
                return RelatedArticleViewHolder(view, itemClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        return RelatedArticleViewHolder.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        // textSize is read at bind time, so a size change reaches rows only when they are bound
        // again.
        holder.bind(getItem(position), textSize)
    }

    interface OnItemClickListener {
        fun onItemClick(relatedArticle: RelatedArticle)
    }
}
