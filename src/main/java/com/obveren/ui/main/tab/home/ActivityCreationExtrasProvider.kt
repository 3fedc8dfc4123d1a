package com.obveren.ui.main.tab.home

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activity is only read on fallback, and the fragment must be attached at that point.
 */
class ActivityCreationExtrasProvider(
    private val ownerExtras: ((() -> CreationExtras)?),
    private val fragment: androidx.fragment.app.Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Use the given extras producer; if there is none or it returns null, return the
        // Activity's default extras.
        return ownerExtras?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
