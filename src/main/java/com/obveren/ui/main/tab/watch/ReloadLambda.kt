/*
 * Suspend block that refreshes the fragment's live stream when run in a coroutine scope; the scope
 * itself is unused.
 */
package com.obveren.ui.main.tab.watch

import kotlinx.coroutines.CoroutineScope

class ReloadLambda(private val fragment: WatchFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshLiveStreamOf()
    }
}
