/*
 * Adapts the program listing screen for the main graph: it removes the bottom padding of the inner
 * root_view after the parent inflates its layout, forces snackbars to be non-persistent, and opens
 * program details through this fragment's navigation controller.
 */
package com.obveren.ui.main.tab.menu.listen.listing.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import app.res.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import obvivo.ListingDirections

@AndroidEntryPoint
class MainGraphObviVoFragment : ObviVoFragment() {
    /**
     * Snackbars are never persistent here; the caller's isPersistent is replaced with false.
     */
    override fun showSnackBar(message: String, @DrawableRes iconResId: Int?, @ColorRes textColorResId: Int?, @ColorRes backgroundColorResId: Int?, isPersistent: Boolean) {
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent's view must exist before root_view can be looked up; a null view or a missing
        // id leaves padding unchanged.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.findViewById<View>(ViewIds.root_view)?.apply {
            updatePadding(bottom = 0)
        }
        return rootView
    }

    /**
     * Builds the action from ListingDirections with the program id and navigates with this
     * fragment's NavController; findNavController throws IllegalStateException if the fragment is
     * not hosted in a navigation graph.
     */
    override fun openProgramDetails(id: String) {
        val direction = ListingDirections.navigate(id)
        findNavController().navigate(direction)
    }
}
