/*
 * Adapts the generated Hilt base fragment for the main graph. A pending action either becomes a
 * navigation action and is navigated at once, or is queued on the shared navigationViewModel.
 * Snackbars are forced to be non-persistent, and the root view's bottom padding is removed.
 */
package com.obveren.ui.main.author_landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.obveren.R
import app.soldavia.SoldaViaPendingActions
import com.obveren.ui.PendingAction
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainGraphSoldaViaFragment : Hilt_MainGraphSoldaViaFragment() {

    override fun dispatchPendingAction(action: PendingAction) {
        val openSortFilter = SoldaViaPendingActions.toNavigationAction(action)
        findNavController().navigate(openSortFilter)
    }

    override fun enqueuePendingAction(action: PendingAction) {
        navigationViewModel.postPendingAction(action)
    }

    override fun showSnackBar(message: String, iconResId: Int?, textColorResId: Int?, backgroundColorResId: Int?, isPersistent: Boolean) {
        // isPersistent is ignored, and false is always forwarded.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Applies only if the inflated view contains root_view. Left, top and right padding are
        // kept as they are.
        view?.findViewById<View>(R.id.root_view)?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
        }
        return view
    }
}
