/*
 * Direct reads of a request's transport types and capabilities, used only on API 31 and later.
 */
package network

import android.net.NetworkRequest
import androidx.annotation.RequiresApi

/**
 * NetworkRequest.getTransportTypes and getCapabilities exist only from API 31, so callers must
 * gate on the SDK level.
 */
@RequiresApi(31)
internal object NetworkRequestHelper {
  fun getTransportTypes2(request: NetworkRequest): IntArray {
    val transportTypes = request.transportTypes
    return transportTypes
  }

  fun getCapabilities2(request: NetworkRequest): IntArray {
    val capabilities = request.capabilities
    return capabilities
  }
}
