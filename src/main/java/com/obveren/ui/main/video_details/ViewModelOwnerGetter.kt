/*
 * Calls the wrapped producer on each invocation, so the owner is not cached here.
 */
package com.obveren.ui.main.video_details

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerGetter(
    private val ownerProducer: () -> ViewModelStoreOwner
) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
