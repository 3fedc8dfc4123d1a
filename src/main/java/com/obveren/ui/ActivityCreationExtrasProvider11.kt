/*
 * Returns creation extras from the optional producer, falling back to the host activity's defaults
 * when the producer is absent or returns null; requireActivity throws if the fragment is detached.
 */
package com.obveren.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider11(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        return creationExtras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
