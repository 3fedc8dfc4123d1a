/*
 * Supplies CreationExtras for building a ViewModel: a supplied extras function wins, then the
 * lazily resolved owner's default extras, and otherwise empty extras.
 */
package com.obveren.ui.main.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(val extrasProducer: (() -> CreationExtras)?,
    val owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when no extras function was given.
        return extrasProducer?.invoke() ?: when (val storeOwner = owner.value) {
            is HasDefaultViewModelProviderFactory ->
                storeOwner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
