/*
 * Stores the IDLE state; the cast throws ClassCastException unless the receiver is a
 * HomeTopStoriesFragment.
 */
package com.obveren.ui

import com.obveren.ui.lifecycles.AppState
import com.obveren.ui.main.tab.home.HomeTopStoriesFragment

suspend fun BaseFragment<*>.saveIdleStateFromHome() = (this as HomeTopStoriesFragment).appConfig.saveAppState(AppState.IDLE)
