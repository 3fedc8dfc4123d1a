/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on first call.
 */
package com.obveren.ui.main.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
