/*
 * Returns the view model store of the owner held in the Lazy, reading the Lazy's value on each
 * call.
 */
package com.obveren.ui.main.tab.watch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
