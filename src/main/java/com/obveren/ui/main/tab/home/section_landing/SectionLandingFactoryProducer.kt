/*
 * Chooses the view model factory, preferring the owner's default factory and falling back to the
 * fragment's own.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SectionLandingFactoryProducer(private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // An owner that does not implement HasDefaultViewModelProviderFactory falls through to the
        // fragment's factory.
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
