/*
 * Holds a big-picture article row for the load-more part of recommendations, using a binding
 * different from the plain big-picture row. A tap on the root goes to onDataLoaded, and a tap on
 * the options view goes to onItemClick with true.
 */
package com.obveren.ui.main.tab

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.ui.binding.RecommendBigPictureBinding
import com.obveren.content.model.RelatedArticle

class RecommendLoadMoreBigPictureViewHolder(
    val binding: RecommendBigPictureBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
): LandingVH(binding.root) {

    /**
     * This is read when a tap happens, not when the handler is set up, so whatever article was
     * assigned last is used. If it is null, the tap is dropped.
     */
    var article: RelatedArticle? = null

    init {
        binding.root.setOnClickListener {
            article?.let {
                itemClickListener.onDataLoaded(it)
            }
        }
        binding.ivOptions.setOnClickListener { view ->
            article?.let {
                itemClickListener.onItemClick(view, it, true)
            }
        }
    }

    /**
     * ivImage is the single image view exposed to the base holder.
     */
    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivImage)
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView can add the view, and layoutId names
     * the load-more big-picture layout.
     */
    companion object Creator {
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): LandingVH {
            return RecommendLoadMoreBigPictureViewHolder(
                RecommendBigPictureBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
        val layoutId = LayoutIds.item_recommend_for_you_load_more_big_picture
    }
}
