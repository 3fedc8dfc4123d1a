package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

/** Prints the registered ad network adapters (SDK, version, status) to the SDK's log in debug mode. */
internal class AdNetworksDebugger private constructor() {

    fun printNetworksTable(adapters: Map<AdSdk, AdapterVersionChecker>) {
        val table = buildString {
            append("Ad networks:\n")
            adapters.forEach { (sdk, adapter) ->
                append(sdk.displayName).append(" | ").append(adapter.sdkVersion)
                    .append(" | ").append(adapter.adapterStatus).append('\n')
            }
        }
        MibeFenLogger.logConfig(table)
    }

    companion object {
        val instance by lazy { AdNetworksDebugger() }
    }
}
