package p.haeg.adnetwork

/**
 * Uses AdAnalyzer unchanged, with Any as the ad type.
 */
class GenericMediationHandler(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
