/*
 * Turns connectivity callbacks into a state flow. The first value comes from the internet
 * capability of the active network, and later values come from the callback. Each callback goes
 * through update, which writes the NetworkMonitor2 flag first and then the flow. isConnected is a
 * boolean view of that same flow.
 */
package com.obveren.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.ui.NetworkMonitor2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Follows the device's default network from construction until unregister. networkStatus gives
 * the current state to each new collector and then every change; the static NetworkMonitor2 flag
 * that view models read is kept in step.
 */
class NetworkMonitor(application: Application) {

    sealed class NetworkStatus {
        object Available : NetworkStatus()
        object Unavailable : NetworkStatus()
    }

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * This is declared after connectivityManager because its initialiser calls hasInternet, and
     * Kotlin runs property initialisers in order.
     */
    private val status = MutableStateFlow(statusOf(hasInternet()))

    val networkStatus: Flow<NetworkStatus> = status

    val isConnected: Flow<Boolean> =
        status.map { it == NetworkStatus.Available }.distinctUntilChanged()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update(true)

        // On loss, the state is read again from the active network instead of being set to false,
        // since another network may already be the default.
        override fun onLost(network: Network) = update(hasInternet())
    }

    init {
        NetworkMonitor2.instance.setConnected(status.value == NetworkStatus.Available)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    fun unregister() {
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // Already unregistered.
        }
    }

    private fun update(connected: Boolean) {
        NetworkMonitor2.instance.setConnected(connected)
        status.value = statusOf(connected)
    }

    private fun hasInternet(): Boolean {
        // With no active network or no capabilities, the result is null, and the == true
        // comparison turns that into false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun statusOf(connected: Boolean): NetworkStatus =
        if (connected) NetworkStatus.Available else NetworkStatus.Unavailable
}
