/*
 * Landing holder for a featured related article, created by the Factory from an inflated
 * FeaturedTopVideoBinding. A tap on the whole item sends the article to onDataLoaded. A tap on the
 * options icon sends it to onItemClick with the parse flag set to false. Both handlers read the
 * article field, so they do nothing while it is null.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.FeaturedTopVideoBinding
import com.obveren.content.model.RelatedArticle
import com.obveren.ui.main.tab.LandingVH

class FeaturedTopArticleHolder(
    private val binding: FeaturedTopVideoBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {
    companion object Factory {
        val layoutId = LayoutIds.item_watch_featured_top_cia_widget
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = FeaturedTopVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeaturedTopArticleHolder(binding, itemClickListener)
        }
    }

    private var article: RelatedArticle? = null

    init {
        itemView.setOnClickListener { onArticleClicked(itemClickListener, it) }
        binding.ivOptions.setOnClickListener { onArticleOptionsClicked(itemClickListener, it) }
    }

    private fun onArticleClicked(listener: LandingVH.OnLandingItemClickListener, view: View) {
        article?.let { listener.onDataLoaded(it) }
    }

    private fun onArticleOptionsClicked(listener: LandingVH.OnLandingItemClickListener, view: View) {
        article?.let { listener.onItemClick(view, it, false) }
    }

    /**
     * Returns a one-element list holding only the title view, for callers that want the holder's
     * clickable views.
     */
    fun getClickableViews(): List<View> {
        return listOf(binding.tvTitle)
    }

}
