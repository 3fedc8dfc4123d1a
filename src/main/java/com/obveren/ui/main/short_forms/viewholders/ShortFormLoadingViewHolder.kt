/*
 * Displays a shimmering skeleton placeholder while short-form content loads. The item says which
 * layout the skeleton copies.
 */
package com.obveren.ui.main.short_forms.viewholders

import app.shortform.adapter.ShortFormAdapter.ShortFormActionListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ShortFormBinding3
import shortform.items.ShortFormLoadingItem
import com.ethanhua.skeleton.Skeleton
import com.obveren.R

class ShortFormLoadingViewHolder(
    view: View,
) : ShortFormViewHolder(view) {

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ShortFormActionListener?
        ): ShortFormViewHolder {
            return ShortFormLoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_short_form_loading,
                    parent,
                    false
                ),
            )
        }
    }

    private val binding = ShortFormBinding3.bind(view)

    init {
        setRootLayout(binding.clShortFormRoot)
    }

    /**
     * Each bind builds a new skeleton from item.layoutId over shortsLoadingContainer. It shimmers
     * in the skeleton colour with a 900 ms cycle. No call in this holder hides it again.
     */
    override fun bind(item: ShortFormLoadingItem) {
        // Shimmering skeleton of the given layout over the loading container
        Skeleton.bind(binding.shortsLoadingContainer)
            .load(item.layoutId)
            .shimmer(true)
            .color(R.color.colorSkeletonShimmer)
            .duration(900)
            .show()
    }
}
