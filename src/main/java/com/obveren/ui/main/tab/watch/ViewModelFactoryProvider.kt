/*
 * Picks the view model factory, using the lazily supplied owner's default factory when the owner
 * has one, otherwise the fragment's own default factory.
 */
package com.obveren.ui.main.tab.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return owner.let {
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Returning null here triggers the elvis fallback below, so owners without a
                // default factory still get one.
                null
            }
        }
                ?: fragment.defaultViewModelProviderFactory
    }
}
