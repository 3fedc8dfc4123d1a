package com.obveren.ui.main.tab.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Never returns null. The lazy owner is only resolved when the producer is absent or returns null.
 */
class LazyCreationExtrasProvider(
    private val ownerProvider: ((() -> CreationExtras)?),
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Use the given extras producer; if there is none or it returns null, use the store
        // owner's default extras, or CreationExtras.Empty if the owner has none.
        return ownerProvider?.invoke()
            ?: lazy.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            }
            ?: CreationExtras.Empty
    }
}
