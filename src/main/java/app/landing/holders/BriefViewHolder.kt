/*
 * Shows a brief's label as HTML-aware text in the item's color and the holder's text size. create
 * ignores the click listener, so the row takes no clicks.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.BriefItem
import app.res.LayoutIds
import app.ui.binding.ItemBriefBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH

class BriefViewHolder(private val binding: ItemBriefBinding) : LandingVH(binding.root) {
    override fun bind(item: BriefItem) {
        super.bindTextSize(textSize, binding.brief)
        binding.brief.setHtmlTextWithSymbols(item.component.label)
        // Here labelColor is a color resource id, resolved against the item view's context before
        // it is applied.
        binding.brief.setTextColor(
            androidx.core.content.ContextCompat.getColor(binding.root.context, item.labelColor)
        )
    }

    companion object {
        val layoutId: Int = LayoutIds.item_brief

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = ItemBriefBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BriefViewHolder(binding)
        }
    }
}
