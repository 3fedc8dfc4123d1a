/*
 * Provides creation extras on each call: the producer's non-null result if present, or else the
 * activity's default extras.
 */
package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function0: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = function0
        if (producer != null) {
            val extras = producer()
            // A null from the producer is not returned but replaced by the default below.
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
