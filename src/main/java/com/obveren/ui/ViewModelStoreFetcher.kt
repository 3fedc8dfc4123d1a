package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Hands out the activity's ViewModelStore whenever invoked, as a zero-argument function.
 */
class ViewModelStoreFetcher(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
