/*
 * Returns creation extras from the optional producer, or the host activity's default extras when
 * there is no producer or it yields null; throws if detached.
 */
package com.obveren.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider17(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        return creationExtras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
