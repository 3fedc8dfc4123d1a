package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

class IronSourceInterstitialAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createSecondaryCache(): Nothing? {
        // not required by this handler
        return null
    }

    override fun createPrimaryCache(): AdHandler2 {
        return IronSourceAdFactory().create(createParams())
    }

    /**
     * Retrieves an appropriate ad source object based on the provided [AdNetworkParams].
     *
     * - For [AdSdk.MAX]: extracts and stores the bid response, updating pause state.
     * - For [AdSdk.IRONSOURCE] or [AdSdk.LEVELPLAY]: invokes [resolveDemandSourceAd] to obtain the appropriate ad reference.
     * - For all other SDKs: returns the original ad reference.
     *
     * @return The ad source object depending on the ad SDK type.
     */
    override fun createOwner(): Any? {
        // The mediator SDK decides the owner's source. For MAX and the LevelPlay path, found data
        // goes into the params as the mediated object rather than being returned.
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.MAX -> {
                val response = MaxBidHelper.getBidResponse(adNetworkParams.adReference)
                // A found bid response marks the params paused and stores it. When none is found,
                // both are reset, so data from an earlier call is not kept.
                if (response != null) {
                    adNetworkParams.isPaused = true
                    adNetworkParams.mediatedObject = response
                } else {
                    adNetworkParams.isPaused = false
                    adNetworkParams.mediatedObject = null
                }
                // MAX always returns the original ad reference as owner, whether or not a bid
                // response was found.
                adNetworkParams.adReference
            }

            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                resolveDemandSourceAd()
            }

            else -> {
                adNetworkParams.adReference
            }
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    /**
     * Resolves a demand source ad based on the input [AdNetworkParams].
     *
     * If the ad contains a LevelPlay interstitial reference, attempts to find the server data
     * for the given mediation unit ID and updates the paused state accordingly.
     *
     * If the ad is not a LevelPlay interstitial (i.e., likely an IronSource interstitial),
     * retrieves the ad from a shared or reflectively accessed internal map using the mediation unit ID.
     *
     * @return The resolved ad object, or null if no appropriate ad was found.
     */
    private fun resolveDemandSourceAd(): Any? {
        // LevelPlay interstitials are resolved from server data; any other ad reference goes
        // through the demand-source map.
        if (LevelPlayAdapterHelper.isLevelPlayInterstitial(adNetworkParams.adReference)) {

            return resolveByDemandSourceName()

        } else {

            return resolveFromMediationMap()

        }
    }

    private fun resolveByDemandSourceName(): Any? {
        return runSafely {

            val serverData = LevelPlayAdapterHelper.findServerDataForAd(adNetworkParams.adReference, "demandSourceName") {
                isCorrectAdData(it)
            }

            if (serverData != null) {

                adNetworkParams.isPaused = true

                adNetworkParams.mediatedObject = serverData

            } else {
                adNetworkParams.isPaused = false
                adNetworkParams.mediatedObject = null
            }
            // The block always yields null as owner; the outcome is carried only by the paused
            // state and the mediated object.
            null
        }
    }

    private fun resolveFromMediationMap(): Any? {

        // A map stored by an earlier lookup is tried first, and reflection runs only when it has
        // no entry for this unit id.
        sharedParams?.get(adNetworkParams.mediatorData.mediationUnitId)?.let {
            return it
        }

        return adNetworkParams.adReference?.let {

            val container = ReflectionHelper.findObject(
                it,
                "IronSource",
                4
            )

            container?.let {
                val map = ReflectionUtils.getFieldOfType(
                    container,
                    "mDemandSourceToISAd",
                    Map::class.java
                )

                if (map != null) {
                    return runSafely {
                        // The map is stored before the key lookup, so later calls reuse it even
                        // when this unit id has no entry.
                        sharedParams = map as Map<String, Any>
                        // For unit id "123" the key is "IronSource_123", the same form that
                        // isCorrectAdData accepts.
                        val key = "IronSource_" + adNetworkParams.mediatorData.mediationUnitId
                        map[key]

                    }
                }
            }

            // Reached when the ad reference, container or map is missing.
            null
        }
    }

    /**
     * Validates whether the provided serialized ad data matches
     * the expected format for the current mediation ad unit.
     *
     * The expected value for `serialized` is a key representing the IronSource ad object,
     * which is `IronSource_` appended with the mediation unit ID from [adNetworkParams].
     *
     * @param serialized The serialized ad data string to check.
     * @return `true` if the provided string matches the expected ad reference key format.
     */
    private fun isCorrectAdData(serialized: String?): Boolean {
        return serialized == "IronSource_" + adNetworkParams.mediatorData.mediationUnitId
    }

}
