/*
 * Shows a section title in the item's label color and the holder's text size. It takes no clicks,
 * so create drops the listener.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.landing.item.TitleItem
import app.res.LayoutIds
import app.ui.binding.TitleItemBinding
import app.ui.setHtmlTextWithSymbols
import com.obveren.ui.main.tab.LandingVH

class TitleViewHolder(private val binding: TitleItemBinding) : LandingVH(
    binding.root
) {
    override fun bind(item: TitleItem) {
        super.bindTextSize(textSize, binding.tvTitle)
        // labelColor is passed straight to setTextColor, so it must already be a color value, not
        // a resource id as in BriefViewHolder.
        binding.tvTitle.setTextColor(item.labelColor)
        binding.tvTitle.setHtmlTextWithSymbols(item.component.label)
    }

    companion object {
        val layoutId: Int = LayoutIds.item_title

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            val binding = TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleViewHolder(binding)
        }
    }
}
