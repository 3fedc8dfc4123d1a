package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase

class PrebidConfigHolder(
    private val adNetworkParams: AdNetworkParams,
) : PrebidBaseConfig {

    private var delegate: AdNetworkConfigProvider? = null

    /**
     * The delegate is looked up at construction, and refresh() reads it again. The delegate is null if
     * the adapter for this SDK and format is not an AdNetworkConfigProvider.
     */
    init {
        loadDelegate()
    }

    fun refresh() {
        loadDelegate()
    }

    private fun loadDelegate() {
        delegate = AdNetworkManager.getInstance().getAdapter(
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.format
        ) as? AdNetworkConfigProvider
    }

    override fun getPlayerSettings(): AdNetworkConfig15 {
        // A fresh default is returned when the delegate or its result is null.
        return delegate?.getConfig()
            ?: AdNetworkConfig15()
    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner,
    ): RefPlayerConfigBase {
        return delegate?.getPlayerConfig(adDataType, playerConfigOwner)
            ?: RefPlayerConfigBase()
    }
}
