/*
 * Gives back the activity's default ViewModelProvider factory whenever invoked, taking no
 * arguments.
 */
package com.obveren.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryLookup(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
