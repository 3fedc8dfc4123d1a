/*
 * Pipes the activity's network status flow into a NetworkStatusCollector, suspending while
 * collection lasts.
 */
package com.obveren.ui

import kotlinx.coroutines.CoroutineScope

internal class NetworkStatusWatcher(private val m: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        m.networkMonitor.networkStatus.collect(NetworkStatusCollector(m))
    }
}
