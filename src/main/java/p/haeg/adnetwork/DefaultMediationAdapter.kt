package p.haeg.adnetwork

/**
 * Adds no behaviour of its own to AdAnalyzer, with Any as the ad type.
 */
internal class DefaultMediationAdapter(mediationParams: MediationParams) :
    AdAnalyzer<Any>(mediationParams)
