/*
 * Forwards each call to the given owner function and returns its ViewModelStoreOwner.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val ownerProvider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
