/*
 * Adapts the all-videos screen for the main navigation graph. Opening a video navigates to its
 * details screen with autoplay turned on. After the base class builds the view, the root view's
 * bottom padding is set to zero.
 */
package com.obveren.ui.main.tab.watch.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.res.ViewIds
import app.res.AppDirections

@AndroidEntryPoint
class MainGraphVodAllVideoFragment : VodAllVideoFragment() {
    override fun showSnackBar(message: String, iconResId: Int?, textColorResId: Int?, backgroundColorResId: Int?
        , isPersistent: Boolean) {
        // isPersistent is ignored, so snack bars from this screen are never persistent.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun openVideo(id: String) {
        val action =
            AppDirections.videoDetails(id)
            .setAutoPlay(true)
        // Navigation goes through this fragment's nav controller, and navigate throws if the
        // directions are not valid from the current destination.
        findNavController().navigate(action)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the base view is null or has no root_view child, it is returned unchanged.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only the bottom padding of the root view is removed
        view?.findViewById<View>(ViewIds.root_view)?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
        }
        return view
    }
}
