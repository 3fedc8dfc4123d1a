/*
 * Adapts an inherited screen fragment: snack bars go to the parent with persistence switched off,
 * no secondary toolbar binding is supplied, and the inflated root view loses its bottom padding
 * while its other sides keep their values.
 */
package com.obveren.ui.main.tab.watch.program_landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ArticleToolbarBinding
import app.res.ViewIds

class MainGraphWatchProgramLandingFragment : Hilt_MainGraphWatchProgramLandingFragment() {

    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        @Suppress("UNUSED_PARAMETER") isPersistent: Boolean,
    ) {
        // Always shown with the short duration, whatever the caller asks for
        super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)
    }

    @Suppress("RedundantNullableReturnType")
    override fun createSecondaryViews(): ArticleToolbarBinding? {
        // Supplies no toolbar binding; the nullable return type matches the overridden signature,
        // which the suppression above allows.
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The parent inflates the layout first, so the padding change below edits the parent's
        // finished view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(view?.findViewById<View>(ViewIds.root_view)) {
            // If inflation returned null or no view has that id, nothing changes and the parent's
            // result is returned as is.
            this ?: return@with
            /*removing the padding bottom*/
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }
        return view
    }
}
