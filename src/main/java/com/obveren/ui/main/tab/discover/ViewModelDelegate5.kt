/*
 * Chooses the view-model factory: the lazily resolved owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory. For
 * example, an owner that is a parent fragment supplies its factory, while a plain
 * ViewModelStoreOwner falls back to this fragment's. Reading ownerLazy.value resolves the owner on
 * the first call.
 */
package com.obveren.ui.main.tab.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelDelegate5(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultFactory != null) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
                hasDefaultFactory.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
