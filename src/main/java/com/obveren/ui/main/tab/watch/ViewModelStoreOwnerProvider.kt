/*
 * Function object that forwards every call to the given owner producer and returns whatever owner
 * it produces.
 */
package com.obveren.ui.main.tab.watch

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
