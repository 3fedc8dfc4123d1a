/*
 * Shows a landing item's stories in a numbered carousel. Each holder builds one
 * NumberedArticleAdapter and one ContentCarouselView at construction and reuses both. On every
 * bind it copies textSize into the adapter, makes the carousel the only child of svContainer and
 * passes item.stories to it.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ItemNumberedCarouselBinding
import app.landing.item.NumberedCarouselItem
import app.nav.listenlanding.NumberedArticleAdapter
import app.res.LayoutIds
import app.ui.widgets.ContentCarouselView

class NumberedCarouselViewHolder(
    private val binding: ItemNumberedCarouselBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) :
    LandingVH(binding.root) {
    private val adapter: NumberedArticleAdapter
    private var clickListener: LandingVH.OnLandingItemClickListener = itemClickListener
    /**
     * Built once per holder from the item view's context, filling the container's width and
     * wrapping its height, rather than once per bind.
     */
    private val carouselView = ContentCarouselView(itemView.context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        adapter = NumberedArticleAdapter(itemClickListener)
     }

    override fun bind(item: NumberedCarouselItem) {
        // The size reaches the adapter before the adapter is set and the stories are bound, so the
        // adapter holds the holder's current textSize by the time it gets the data.
        adapter.textSize = textSize
        carouselView.setAdapter(adapter)
        // Removing every child first detaches the reused carouselView from this container; adding
        // a view that still has a parent throws, so the removal has to come before addView.
        binding.svContainer.removeAllViews()
        binding.svContainer.addView(carouselView)
        carouselView.bindData(item.stories)
    }

    companion object {
        val LAYOUT_ID = LayoutIds.item_numbered_carousel
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return NumberedCarouselViewHolder(
                ItemNumberedCarouselBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
