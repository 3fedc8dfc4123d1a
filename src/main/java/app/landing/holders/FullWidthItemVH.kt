/*
 * Base for landing holders whose item view layout params are made full width once, at
 * construction, before any bind.
 */
package app.landing.holders

import android.view.View
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener

abstract class FullWidthItemVH(
    itemView: View,
    itemClickListener: OnLandingItemClickListener
) : BaseStoryViewHolder(itemView, itemClickListener) {

    init {
        ItemLayoutUtils.applyFullWidth(itemView.layoutParams)
    }
}
