/*
 * Shows the stories of a taxonomy item in a two-column grid owned by a nested adapter. The layout
 * manager, adapter and spacing decoration are installed once in init. Rebinding a reused holder
 * therefore only passes the new stories through setStories.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.obveren.content.model.Story
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.ItemTaxonomyListingBinding
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.landing.item.TaxonomyItem as TaxonomyListingItem
import app.res.LayoutIds
import app.ui.dipToPixels

class TaxonomyViewHolder(
    private val binding: ItemTaxonomyListingBinding,
    itemClickListener: OnLandingItemClickListener,
) : LandingVH(binding.root) {

    data class Taxonomy(val story: Story)

    private val adapter = TaxonomyAdapter(itemClickListener)

    init {
        val context = itemView.context
        /**
         * The span count here and the 2 passed to SpacingItemDecoration below match, so change
         * them together.
         */
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.recyclerView.adapter = adapter
        /**
         * Added in init rather than in bind, because each addItemDecoration call stacks another
         * decoration on the same RecyclerView.
         */
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                2,
                SpacingSizes(
                    context.dipToPixels(20),
                    context.dipToPixels(12),
                    context.dipToPixels(12),
                )
            )
        )
    }

    override fun bind(item: TaxonomyListingItem) {
        adapter.setStories(item.stories)
    }

    companion object {
        val layoutRes = LayoutIds.item_taxonomy_listing

        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            return TaxonomyViewHolder(
                binding = ItemTaxonomyListingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener = itemClickListener,
            )
        }
    }
}
