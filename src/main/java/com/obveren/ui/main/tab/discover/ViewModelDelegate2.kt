/*
 * Forwards each call to the wrapped owner producer, returning whatever that producer gives at that
 * call.
 */
package com.obveren.ui.main.tab.discover

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelDelegate2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
