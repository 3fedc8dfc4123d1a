package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/**
 * Groups an ad SDK with its adapter version and its MibeFen version fields.
 */
class SdkVersionInfo(
    val adSdk: AdSdk,
    val adapterVersion: String,
    val integratedMibeFenVersion: String,
    val mibeFenVersionRange: String

)
