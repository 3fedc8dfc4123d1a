/*
 * Adds an extension that passes the callback straight to registerDefaultNetworkCallback.
 */
package network

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback): Unit {
  registerDefaultNetworkCallback(networkCallback)
}
