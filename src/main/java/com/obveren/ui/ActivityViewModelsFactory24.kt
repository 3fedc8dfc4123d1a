/*
 * Function object that returns the default view-model factory of a fragment's host activity.
 */
package com.obveren.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelsFactory24(val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read on each call, and requireActivity throws IllegalStateException if
        // the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
