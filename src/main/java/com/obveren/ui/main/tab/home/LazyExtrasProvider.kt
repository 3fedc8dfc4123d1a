package com.obveren.ui.main.tab.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The result is never null. The owner is only resolved when the extras producer is absent or gives
 * nothing.
 */
class LazyExtrasProvider(
    private val ownerProvider: ((() -> CreationExtras)?),
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // By default, we try to first use the provider. If this returns null, we check if the
        // store owner is a HasDefaultViewModelProviderFactory. If that returns null, we return
        // CreationExtras.Empty.
        return ownerProvider?.invoke()
            ?: lazy.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            }
            ?: CreationExtras.Empty
    }
}
