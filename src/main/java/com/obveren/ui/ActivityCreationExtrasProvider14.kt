/*
 * Uses the producer's extras when it exists and returns non-null, otherwise the host activity's
 * default extras; requireActivity throws while the fragment is detached.
 */
package com.obveren.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider14(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        return creationExtras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
