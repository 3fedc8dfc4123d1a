package com.obveren.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.ui.NetworkMonitor2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Watches the default network from construction until unregister(). networkStatus replays the
 * latest status to each collector; isConnected follows it. The static NetworkMonitor2 flag that
 * the repositories read is kept in step.
 */
class NetworkMonitor(application: Application) {

    sealed class NetworkStatus {
        object Available : NetworkStatus()
        object Unavailable : NetworkStatus()
    }

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val status = MutableStateFlow(currentStatus())

    val networkStatus: StateFlow<NetworkStatus> = status.asStateFlow()

    val isConnected: Flow<Boolean> =
        status.map { it == NetworkStatus.Available }.distinctUntilChanged()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            update(NetworkStatus.Available)
        }

        override fun onLost(network: Network) {
            update(currentStatus())
        }

        override fun onUnavailable() {
            update(NetworkStatus.Unavailable)
        }
    }

    init {
        NetworkMonitor2.instance.setConnected(status.value == NetworkStatus.Available)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    private fun currentStatus(): NetworkStatus {
        val capabilities = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            NetworkStatus.Available
        } else {
            NetworkStatus.Unavailable
        }
    }

    private fun update(newStatus: NetworkStatus) {
        NetworkMonitor2.instance.setConnected(newStatus == NetworkStatus.Available)
        status.value = newStatus
    }

    fun unregister() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
