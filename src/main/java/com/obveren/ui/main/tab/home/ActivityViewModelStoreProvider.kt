/*
 * Returns the hosting Activity's ViewModelStore, so ViewModels obtained through it are shared at
 * Activity scope.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
