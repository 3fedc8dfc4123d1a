/*
 * Reacts to network status updates: on Available it marks the network available in preferences,
 * reloads the content and config view models, then notifies the activity; all other statuses are
 * ignored.
 */
package com.obveren.ui

import com.obveren.util.NetworkMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector(private val mainActivity: MainActivity) : FlowCollector<NetworkMonitor.NetworkStatus> {

    override suspend fun emit(value: NetworkMonitor.NetworkStatus) {
        when (value) {
            NetworkMonitor.NetworkStatus.Available -> {
                mainActivity.appPreferences.setNetworkAvailable(true)
                mainActivity.contentViewModel.reload()
                mainActivity.configViewModel.reload()
                // Suspends half a second after the reloads start before the restore callback runs.
                delay(500L)
                mainActivity.onNetworkRestored()
            }
            else -> {
            }
        }
    }
}
