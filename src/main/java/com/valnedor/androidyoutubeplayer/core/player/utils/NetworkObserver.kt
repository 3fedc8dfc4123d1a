/*
 * Relays network connect and disconnect events to registered listeners. register uses a
 * default-network callback on API 24 and above, or a connectivity broadcast receiver below that.
 * unregister undoes whichever one was set up, clears the listeners and drops the stored
 * references, so listeners must be added again after a later register. Only the callback path
 * posts events to the main thread.
 */
package com.valnedor.androidyoutubeplayer.core.player.utils

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import pg.CallbackReceiver

internal class NetworkObserver(private val context: Context) {
    private var receiver: CallbackReceiver? = null
    /**
     * Public and mutable. Listeners are notified in insertion order.
     */
    val listeners = mutableListOf<ConnectionListener>()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun register() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        registerDefaultCallback(context)
    } else {
        doObserveNetworkLegacy(context)
    }

    fun unregister() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Returns early when no callback was registered, which also leaves the listener list
            // uncleared.
            val cb = networkCallback ?: return
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(cb)
        } else {
            val r = receiver ?: return
            // unregisterReceiver throws for a receiver that is not registered, and runCatching
            // swallows that.
            runCatching { context.unregisterReceiver(r) }
        }
        listeners.clear()
        networkCallback = null
        receiver = null
    }

    private fun doObserveNetworkLegacy(context: Context) {
        receiver = CallbackReceiver(
            onAvailable = { listeners.forEach { it.onConnected() } },
            onLost = { listeners.forEach { it.onDisconnected() } },
        )
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun registerDefaultCallback(context: Context) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Network callbacks arrive on a ConnectivityManager thread, so posting through this
            // handler moves listener calls onto the main thread.
            private val mainHandler = Handler(Looper.getMainLooper())
            override fun onAvailable(network: Network) {
                mainHandler.post { listeners.forEach { it.onConnected() } }
            }

            override fun onLost(network: Network) {
                mainHandler.post { listeners.forEach { it.onDisconnected() } }
            }
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The !! cannot fail because the field was assigned just above on the same thread.
        cm.registerDefaultNetworkCallback(networkCallback!!)
    }

    interface ConnectionListener {
        fun onConnected()
        fun onDisconnected()
    }
}
