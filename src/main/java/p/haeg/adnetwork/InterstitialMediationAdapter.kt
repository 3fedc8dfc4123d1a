package p.haeg.adnetwork

/**
 * Adds no behaviour to AdAnalyzer; everything comes from mediationParams.
 */
class InterstitialMediationAdapter(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
