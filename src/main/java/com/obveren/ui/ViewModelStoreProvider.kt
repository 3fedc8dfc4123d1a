package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore on each invocation, as a zero-argument function.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
