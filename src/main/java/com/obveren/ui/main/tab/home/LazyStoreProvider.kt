/*
 * Returns the ViewModelStore of a lazily resolved owner, forcing the Lazy on first call.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
