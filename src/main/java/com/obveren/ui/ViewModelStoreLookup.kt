package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Gives back the activity's ViewModelStore every time it is invoked, with no arguments.
 */
class ViewModelStoreLookup(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
