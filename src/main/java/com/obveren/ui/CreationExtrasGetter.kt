/*
 * Yields ViewModel creation extras from the optional producer, or the activity's default extras
 * when there is no producer.
 */
package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val function0: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = function0
        if (producer != null) {
            val extras = producer()
            // A producer returning null is treated like no producer, so the activity default is
            // used.
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
