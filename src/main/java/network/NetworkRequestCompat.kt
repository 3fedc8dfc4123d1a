/*
 * Holds an untyped value that may be a NetworkRequest and gives it back typed only where that
 * class exists, plus a log tag built with the WorkManager prefix.
 */
package network

import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.Logger

/**
 * Wrapper around an android.net.NetworkRequest.
 */
data class NetworkRequestCompat(val wrapped: Any? = null) {
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  fun getNetworkRequest(): NetworkRequest? {
    // An unchecked cast: a null wrapped value gives null, and a value of any other type throws
    // ClassCastException here.
    return wrapped as NetworkRequest?
  }

  companion object {
    val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")

  }
}
