package com.mibefen.sdk.adapter

import com.mibefen.sdk.engine.AdSdk
import p.haeg.adnetwork.SdkVersionInfo

/** Told which integrated ad network SDKs have a version the SDK does not support (possibly none). */
fun interface AdapterMismatchListener {
    fun onAdapterMismatchDone(mismatchedSdks: Map<AdSdk, SdkVersionInfo>)
}
