package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal object AHConfig {
    /**
     * Each typed config field is read from its holder's baseConfig once, when this object is first
     * initialised.
     */
    val blockListHolder: BaseConfigHolder =
        BaseConfigHolder(BlockListConfig())
    val blockListConfig: BlockListConfig = blockListHolder.baseConfig as BlockListConfig

    val sdkHolder: BaseConfigHolder =
        BaseConfigHolder(SDKConfig())
    val sdkConfig: SDKConfig = sdkHolder.baseConfig as SDKConfig

    val abTestingHolder: BaseConfigHolder =
        BaseConfigHolder(AbTestingConfig())
    val abTestingConfig: AbTestingConfig = abTestingHolder.baseConfig as AbTestingConfig

    val configLoader: WebWrapperLoader = WebWrapperLoader()

    fun initialize(
        serviceCoroutineDispatcher: CoroutineDispatcher,
        callbackCoroutineDispatcher: CoroutineDispatcher,
        ahCallback: AdCallback
    ) {
        // The SDK config is applied with null before any sync. Synchronisation runs from
        // invokeOnCompletion, so it starts only after that job ends, including on failure or
        // cancellation.
        ScopeProvider.sharedScope.launch(serviceCoroutineDispatcher) {
            sdkConfig.applyConfig(null)
        }.invokeOnCompletion {
            ConfigCoroutineSynchronizer.synchronizeConfig(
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
