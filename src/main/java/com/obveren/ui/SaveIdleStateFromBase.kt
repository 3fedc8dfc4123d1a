/*
 * Suspends while the fragment's app config stores the IDLE state.
 */
package com.obveren.ui

import com.obveren.ui.lifecycles.AppState

suspend fun BaseFragment<*>.saveIdleStateFromBase() = appConfig.saveAppState(AppState.IDLE)
