/*
 * Maps an ad network name to an AdSdk value, consulting a small name table when AdSdk.valueFrom
 * finds no match, and lists the activity class names used to display ads.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

object AdSdkResolver {

    fun resolveSdk(adNetworkName: String): AdSdk {
        val resolvedSdk = AdSdk.valueFrom(adNetworkName)

        // A NONE result means valueFrom found no match, so the fallback table gets a second try;
        // names in neither place stay NONE.
        return resolvedSdk.takeIf { it != AdSdk.NONE }
            ?: mapFallbackSdk(adNetworkName)
    }

    private fun mapFallbackSdk(adNetworkName: String): AdSdk {
        return when (adNetworkName) {
            "crosspromotion" -> AdSdk.IRONSOURCE
            "unityads" -> AdSdk.UNITY
            else -> AdSdk.NONE
        }
    }
    fun getDisplayActivityClassNames(): List<String> = mutableListOf<String>().apply {
        add("com.ironsource.sdk.controller.ControllerActivity")
        add("com.ironsource.sdk.controller.OpenUrlActivity")
    }
}
