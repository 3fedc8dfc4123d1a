/*
 * Returns creation extras for a ViewModel, preferring the optional producer's result and falling
 * back to the activity's defaults.
 */
package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookup(
    private val function0: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = function0
        if (producer != null) {
            val extras = producer()
            // Only a non-null producer result is returned; null goes on to the activity default
            // below.
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
