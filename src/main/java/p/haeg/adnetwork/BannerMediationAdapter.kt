package p.haeg.adnetwork

/**
 * Adds no behaviour to AdAnalyzer; everything comes from mediationParams.
 */
class BannerMediationAdapter(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
