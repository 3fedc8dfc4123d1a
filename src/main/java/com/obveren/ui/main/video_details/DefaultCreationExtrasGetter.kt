/*
 * Produces view-model CreationExtras, preferring the given producer over the lazily resolved
 * owner's defaults.
 */
package com.obveren.ui.main.video_details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only if the producer is absent or returns null; owners lacking
        // defaults yield CreationExtras.Empty.
        return extrasProducer?.invoke() ?: viewModelLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
