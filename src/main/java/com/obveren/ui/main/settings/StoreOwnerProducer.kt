/*
 * Calls the producer and casts its result to ViewModelStoreOwner, failing on null or any other
 * type.
 */
package com.obveren.ui.main.settings

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(val producer: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke() as ViewModelStoreOwner
    }
}
