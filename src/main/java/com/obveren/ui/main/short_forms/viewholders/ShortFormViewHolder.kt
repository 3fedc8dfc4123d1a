/*
 * Base holder for the short-form feed rows, with one no-op bind overload per item type, so a
 * subclass overrides only the one it shows. setRootLayout is a shared helper that sets the root's
 * aspect ratio by device type. CREATORS maps int keys 1 to 6 to each concrete holder's factory,
 * and each factory takes the parent and an optional action listener.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation.TextSizeViewHolder
import app.ui.UiUtils
import app.shortform.adapter.ShortFormAdapter
import shortform.items.ShortFormAdItem
import shortform.items.ShortFormErrorItem
import shortform.items.ShortFormLiveEventCardItem
import shortform.items.ShortFormLoadingItem
import shortform.items.ShortFormNewsCardItem
import shortform.items.ShortFormWelcomeItem

abstract class ShortFormViewHolder(itemView: View) : TextSizeViewHolder(itemView) {
    open fun bind(item: ShortFormAdItem) {}
    open fun bind(item: ShortFormErrorItem) {}
    open fun bind(item: ShortFormLiveEventCardItem) {}
    open fun bind(item: ShortFormLoadingItem) {}
    open fun bind(item: ShortFormNewsCardItem) {}
    open fun bind(item: ShortFormWelcomeItem) {}

    /**
     * Sets a 9:16 dimension ratio on tablets and clears it otherwise.
     */
    fun setRootLayout(clShortFormRoot: View) {
        // The safe cast means a root that does not sit in a ConstraintLayout is left unchanged.
        val params = clShortFormRoot.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            when (UiUtils.isTablet(clShortFormRoot.context)) {
                // The ratio is width to height, so on tablets the card is taller than it is wide.
                true -> params.dimensionRatio = "9:16"
                // Clearing the ratio lets the layout's other constraints decide the size.
                false -> params.dimensionRatio = null
            }
        }
    }

    companion object {
        val CREATORS = mapOf<Int, (ViewGroup, ShortFormAdapter.ShortFormActionListener?) -> ShortFormViewHolder>(
            1 to ShortFormNewsCardViewHolder::create,
            2 to ShortFormAdsViewHolder::create,
            3 to ShortFormWelcomeViewHolder::create,
            4 to ShortFormLoadingViewHolder::create,
            5 to ShortFormErrorViewHolder::create,
            6 to ShortFormLiveEventViewHolder::create
        )
    }
}
