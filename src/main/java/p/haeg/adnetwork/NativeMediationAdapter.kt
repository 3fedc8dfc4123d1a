package p.haeg.adnetwork

/**
 * Adds no behaviour to AdAnalyzer; everything comes from mediationParams.
 */
class NativeMediationAdapter(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
