/*
 * Function object that yields the creation extras for view models scoped to a fragment's host
 * activity. It prefers a caller-supplied producer and otherwise uses the activity's defaults.
 */
package com.obveren.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelsExtras2(val extrasProducer: Function0<CreationExtras?>?, val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    // Uses the producer's extras if it gives any, else the activity's defaults
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            // The producer runs again on every invoke; nothing is cached.
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws IllegalStateException if the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
