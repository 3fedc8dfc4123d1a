/*
 * Gives every NetworkRequest its capability and transport lists on any API level. From API 31 the
 * lists are read directly through NetworkRequestHelper. Below that, each value in a fixed
 * candidate list is tested with NetworkRequestChecks, and the values that pass are kept.
 */
package network

import android.net.NetworkRequest
import android.os.Build

val NetworkRequest.capabilitiesCompat: IntArray
  get() = if (Build.VERSION.SDK_INT >= 31) {
    NetworkRequestHelper.getCapabilities2(this)
  } else {
    // The result keeps the order of relevantCaps, not ascending order, and any value not in that
    // list can never appear in it.
    relevantCaps.filter { i ->
      NetworkRequestChecks.hasCapability(this, i)
    }.toIntArray()
  }

val NetworkRequest.transportTypesCompat: IntArray
  get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    NetworkRequestHelper.getTransportTypes2(this)
  } else {
    // As with capabilities, only the listed transports can be found below API 31, in list order.
    defaultTransportTypes.filter { i ->
      NetworkRequestChecks.hasTransport(this, i)
    }.toIntArray()
  }

val defaultCapabilities = intArrayOf(13, 15, 14)
private val defaultTransportTypes =
    intArrayOf(2, 0, 3, 6, 10, 9, 8, 4, 1, 5)
private val relevantCaps =
  intArrayOf(17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9)
