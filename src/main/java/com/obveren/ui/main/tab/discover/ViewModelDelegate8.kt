/*
 * Yields the view-model store of the lazily resolved owner; the owner is produced once, on the
 * first call, and reused afterwards.
 */
package com.obveren.ui.main.tab.discover

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelDelegate8(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
