/*
 * Picks creation extras for a view model in this order: the extras producer's result when there is
 * a producer, then the owner's default extras when the owner has a default factory, and
 * CreationExtras.Empty otherwise. The owner is resolved only when the producer gives nothing.
 */
package com.obveren.ui.main.tab.discover

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDelegate4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerLazy.value
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultFactory != null) {
            return hasDefaultFactory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
