// Stand-in for two members of the IMA SDK 3.30+ that the served IMA (3.28.1, in the build) lacks:
// ImaSdkFactory.initialize(Context, ImaSdkSettings) and the getter of AdsRequest's VAST load
// timeout (3.28.1 has only the setter). The newer IMA needs libraries that are not served.
package com.google.ads.interactivemedia.v3.api

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap

// 3.28.1 starts its SDK when an ads loader is made, so there is nothing to warm up ahead.
@Suppress("UNUSED_PARAMETER")
fun ImaSdkFactory.initialize(context: Context, settings: ImaSdkSettings) {
}

private val vastLoadTimeouts: MutableMap<AdsRequest, Float> = Collections.synchronizedMap(WeakHashMap())

var AdsRequest.vastLoadTimeout: Float
    get() = vastLoadTimeouts[this] ?: 0f
    set(value) {
        vastLoadTimeouts[this] = value
        setVastLoadTimeout(value)
    }
