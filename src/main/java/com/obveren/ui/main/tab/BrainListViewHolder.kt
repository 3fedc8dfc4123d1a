/*
 * Shows a nested list of link items inside a landing row, laid out as a two-column spaced grid on
 * tablets and a single column with dotted dividers otherwise. The layout manager, decoration and
 * adapter are set once in init, and bind only pushes new data into them. A tap on a link passes
 * its url and new-tab flag to onLinkClick, and a tap on the logo calls onDismiss.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.OutBrainAdapter2
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.landing.item.LandingOutBrainItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.DividerDecoration
import app.ui.binding.OutBrainListBinding

class BrainListViewHolder(
    val binding: OutBrainListBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Set from the item's url, despite its name; a null url leaves the earlier value in place.
     */
    private var selectedTitle: String? = null

    private val adapter =
        OutBrainAdapter2 { url, newTab ->
            itemClickListener.onLinkClick(url, newTab)
        }

    init {
        binding.ivLogo.setOnClickListener {
            itemClickListener.onDismiss()
        }

        val recyclerView = binding.rvOutBrain
        val context = itemView.context
        // Decorations are added in init, which runs once per holder, so rebinding a recycled
        // holder does not stack spacing or dividers.
        if (AppUtils.isTablet(context)) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            // The span count of 2 matches the grid's two columns; the three spacings come from 20,
            // 12 and 12 dp.
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    2, SpacingSizes(
                        AppUtils.dipToPixels(context, 20),
                        AppUtils.dipToPixels(context, 12),
                        AppUtils.dipToPixels(context, 12)
                    ), false
                )
            )
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // If the dotted drawable resolves to null, no divider is added and the list still
            // shows.
            ResourcesCompat.getDrawable(itemView.context.resources, DrawableRes.view_line_dotted, null)?.let {
                recyclerView.addItemDecoration(DividerDecoration(it))
            }
        }

        binding.rvOutBrain.adapter = adapter
    }

    override fun bind(item: LandingOutBrainItem) {
        item.url?.let {
            if (it != selectedTitle) {
                selectedTitle = it
            }
        }

        // The adapter's textSize is set before submitList, so rows bound for this list read the
        // current size.
        applyTextSize(textSize, binding.tvTitle)
        adapter.textSize = textSize
        adapter.submitList(item.outBrains)
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself;
     * layoutId names the layout this holder uses.
     */
    companion object Creator {
        fun create(parent: ViewGroup, itemClickListener: LandingVH.OnLandingItemClickListener): BrainListViewHolder {
            return BrainListViewHolder(
                OutBrainListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener
            )
        }

        val layoutId = LayoutIds.item_details_out_brain_list
    }
}
