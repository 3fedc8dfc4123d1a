/*
 * Forwards only PAUSE and STOP to setAppState; every other state is ignored.
 */
package com.obveren.ui

import com.obveren.ui.lifecycles.AppState

suspend fun BaseFragment.onAppStateChanged(appState: AppState) {
    when (appState) {
        AppState.PAUSE, AppState.STOP -> setAppState(appState)
        else -> {}
    }
}
