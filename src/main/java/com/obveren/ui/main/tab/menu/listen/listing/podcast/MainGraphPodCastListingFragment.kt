/*
 * Adapts the podcast listing screen for the main graph: it keeps the parent's inflated layout but
 * removes its bottom padding, forces snackbars to be non-persistent, and sends podcast taps to a
 * shared navigation action instead of opening details itself.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.updatePadding
import app.res.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import navigation.podcast.PodCastNavActions

@AndroidEntryPoint
class MainGraphPodCastListingFragment : PodCastListingFragment() {
    /**
     * Snackbars from this screen are never persistent: isPersistent is ignored and false is
     * passed on.
     */
    override fun showSnackBar(message: String, @DrawableRes iconResId: Int?, @ColorRes textColorResId: Int?, @ColorRes backgroundColorResId: Int?, isPersistent: Boolean) {
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent must build the view first, since the inner view with id root_view only exists
        // after that; if the parent returns null or has no such view, padding is left untouched
        // and the result is returned as is.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.findViewById<View>(ViewIds.root_view)?.apply {
            // Only the bottom edge is reset to 0; left, top and right padding keep the values from
            // the layout.
            updatePadding(bottom = 0)
        }
        return rootView
    }

    override fun openPodcastDetails(id: String) {
        // Only the podcast id is handed on; the screen it leads to is chosen by PodCastNavActions,
        // not by this fragment's own navigation controller.
        PodCastNavActions.podCastDirectAction(id)
    }
}
