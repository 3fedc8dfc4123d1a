/*
 * Shows the page-not-found screen inside the main graph. Pending actions are handed to
 * navigationViewModel, and snack bars are forced to be non-persistent. The inherited view is
 * reused with the bottom padding of its root_view cleared.
 */
package com.obveren.ui.main.details.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import app.res.ViewIds
import com.obveren.ui.PendingAction

class MainGraphPageNotFoundFragment : Hilt_MainGraphPageNotFoundFragment() {
    override fun enqueuePendingAction(pendingAction: PendingAction) {
        navigationViewModel.postPendingAction(pendingAction)
    }

    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        isPersistent: Boolean,
    ) {
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Both applies are null-safe: if the superclass returns no view, or the view has no
        // root_view, the result is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<View>(ViewIds.root_view)?.apply {
                // Only the bottom padding becomes 0, and the other sides keep the inherited
                // values.
                updatePadding(bottom = 0)
            }
        }
    }
}
