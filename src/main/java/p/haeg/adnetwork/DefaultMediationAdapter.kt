package p.haeg.adnetwork

/**
 * Adds no behaviour of its own to BaseAdWrapper, with Any as the ad type.
 */
internal class DefaultMediationAdapter(mediationParams: MediationParams) :
    BaseAdWrapper<Any>(mediationParams)
