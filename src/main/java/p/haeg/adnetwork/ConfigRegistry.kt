/*
 * Holds one process-wide instance of each JSON-backed config, wrapped in a JsonConfigReader and
 * re-exposed under its concrete type. initialize applies the SDK config first, then hands every
 * config to synchronizeConfigCoroutines.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal object ConfigRegistry {
    val blockListHolder: JsonConfigReader =
        JsonConfigReader(BlockListConfig())
    /**
     * Declaration order puts each holder before its cast. The cast throws if baseJsonConfig has
     * another type.
     */
    val blockListConfig: BlockListConfig = blockListHolder.baseJsonConfig as BlockListConfig

    val sdkHolder: JsonConfigReader =
        JsonConfigReader(SdkConfigRepository())
    val sdkConfig: SdkConfigRepository = sdkHolder.baseJsonConfig as SdkConfigRepository

    val abTestingHolder: JsonConfigReader =
        JsonConfigReader(AbTestManager())
    val abTestingConfig: AbTestManager = abTestingHolder.baseJsonConfig as AbTestManager

    val configLoader: WebWrapperLoader = WebWrapperLoader()

    fun initialize(
        serviceCoroutineDispatcher: CoroutineDispatcher,
        callbackCoroutineDispatcher: CoroutineDispatcher,
        ahCallback: AdCallback
    ) {
        ScopeProvider.getSharedScope().launch(serviceCoroutineDispatcher) {
            sdkConfig.applyConfig(null)
        }.invokeOnCompletion {
            synchronizeConfigCoroutines(
                serviceCoroutineDispatcher,
                callbackCoroutineDispatcher,
                ahCallback,
                blockListConfig,
                sdkConfig,
                configLoader,
                abTestingConfig
            )
        }
    }
}
