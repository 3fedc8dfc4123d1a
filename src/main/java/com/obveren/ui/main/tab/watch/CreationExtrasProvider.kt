/*
 * Resolves the CreationExtras used to build a view model, preferring an explicit producer and
 * otherwise falling back to defaults from the lazily supplied owner.
 */
package com.obveren.ui.main.tab.watch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras =
                extrasProducer?.invoke()
                        ?: ownerLazy.value.let { owner ->
                            if (owner is HasDefaultViewModelProviderFactory) {
                                owner.defaultViewModelCreationExtras
                            } else {
                                CreationExtras.Empty
                            }
                        }
        return extras
    }
}
