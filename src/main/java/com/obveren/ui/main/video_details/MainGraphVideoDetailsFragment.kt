/*
 * Video details fragment for the main graph. It makes every snackbar non-persistent and clears the
 * bottom padding of the inflated root view.
 */
package com.obveren.ui.main.video_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ViewIds

class MainGraphVideoDetailsFragment : Hilt_MainGraphVideoDetailsFragment() {

    /**
     * Messages here are never persistent, whatever the caller passes.
     */
    override fun showSnackBar(
        message: String,
        iconResId: Int?,
        textColorResId: Int?,
        backgroundColorResId: Int?,
        isPersistent: Boolean
    ) = super.showSnackBar(message, iconResId, textColorResId, backgroundColorResId, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<View>(ViewIds.root_view)?.apply {
                // Keeps the layout's left, top and right padding and sets only the bottom to zero.
                // Nothing changes if root_view is not found.
                setPadding(
                    /* left = */ paddingLeft,
                    /* top = */ paddingTop,
                    /* right = */ paddingRight,
                    /* bottom = */ 0
                )
            }
        }
    }
}
