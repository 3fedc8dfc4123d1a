/*
 * Binds RelatedArticle items into carousel cards with a title and an optional play icon, diffed
 * with RelatedArticle.DIFF_UTIL. Each holder sets its two click listeners once and reads the item
 * stored by bind. A card tap goes to onDataLoaded, and an options tap goes to onItemClick along
 * with the tapped view.
 */
package app.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

import app.res.LayoutIds
import app.ui.binding.CarouselItemBinding
import app.ui.setHtmlTextWithSymbols

import app.landing.item.CarouselAdapter

class RelatedArticleAdapter(
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : CarouselAdapter<RelatedArticle, RelatedArticleAdapter.RelatedArticleViewHolder>(
    RelatedArticle.DIFF_UTIL
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedArticleViewHolder {
        val binding = CarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedArticleViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RelatedArticleViewHolder(
        private val binding: CarouselItemBinding,
        itemClickListener: LandingVH.OnLandingItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null before the first bind, and both listeners do nothing until it is set.
         */
        private var item: RelatedArticle? = null

        init {
            itemView.setOnClickListener {
                item?.let { itemClickListener.onDataLoaded(it) }
            }
            binding.ivOptions.setOnClickListener { view ->
                item?.let { itemClickListener.onItemClick(view, it, true) }
            }
        }

        fun bind(item: RelatedArticle) {
            this.item = item
            binding.tvTitle.setHtmlTextWithSymbols(item.title)
            // Set either way on every bind, so a recycled card does not keep a previous article's
            // icon.
            binding.ivPlay.isVisible = item.shouldShowPlayIcon
        }

        /**
         * Exposes the item layout id, while this adapter inflates through CarouselItemBinding.
         */
        companion object {
            val layoutRes = LayoutIds.item_discover_recommendation_carousel_item
        }
    }
}
