/*
 * Provides creation extras for building view models on each call.
 */
package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasResolverZ(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Falls back to activity defaults only for a missing producer, as the producer's result
        // cannot be null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
