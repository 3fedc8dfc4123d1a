package com.obveren.ui.main.tab

import android.view.View
import com.obveren.content.model.Story

/**
 * A landing row that shows one story: a tap on the row opens the story the subclass bound last.
 * Rows with their own click handling set other listeners over this one.
 */
abstract class BaseItemVH(
    itemView: View,
    private val itemClickListener: LandingVH.OnLandingItemClickListener,
) : LandingVH(itemView) {

    var story: Story? = null

    init {
        itemView.setOnClickListener { story?.let { itemClickListener.onDataLoaded(it) } }
    }
}
