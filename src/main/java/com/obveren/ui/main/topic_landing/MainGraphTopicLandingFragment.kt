/*
 * Topic landing screen used inside the main navigation graph. It adjusts the inherited screen
 * behaviour: pending actions are posted to the shared navigation view model and later dispatched
 * as navigation on this fragment's NavController. Snackbars always show as non-persistent. After
 * the base view is created, the bottom padding of the root view is cleared.
 */
package com.obveren.ui.main.topic_landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.obveren.ui.PendingAction
import dagger.hilt.android.AndroidEntryPoint
import app.res.ViewIds
import app.ui.topiclanding.PendingActionNavigation

@AndroidEntryPoint
class MainGraphTopicLandingFragment : Hilt_MainGraphTopicLandingFragment() {

    override fun enqueuePendingAction(pendingAction: PendingAction) {
        navigationViewModel.postPendingAction(pendingAction)
    }

    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        isPersistent: Boolean
    ) {
        // The caller's isPersistent is ignored here and false is always forwarded.
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Only the bottom padding of root_view is zeroed. If the base returns null or no view
            // has that id, nothing changes.
            findViewById<View>(ViewIds.root_view)?.updatePadding(bottom = 0)
        }
    }

    override fun dispatchPendingAction(pendingAction: PendingAction) {
        // The pending action is turned into a navigation target, which is then navigated to from
        // this fragment's own controller.
        val navigation = PendingActionNavigation.toNavigation(pendingAction)
        findNavController().navigate(navigation)
    }
}
