/*
 * Supplies the hosting Activity's default ViewModel factory on each call; requireActivity throws
 * if the fragment is unattached.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
