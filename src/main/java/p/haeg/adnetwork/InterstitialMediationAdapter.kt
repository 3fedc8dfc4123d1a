package p.haeg.adnetwork

/**
 * Adds no behaviour to BaseAdWrapper; everything comes from mediationParams.
 */
class InterstitialMediationAdapter(
    mediationParams: MediationParams
) : BaseAdWrapper<Any>(mediationParams)
