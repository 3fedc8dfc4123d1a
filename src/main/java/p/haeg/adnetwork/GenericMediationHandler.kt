package p.haeg.adnetwork

/**
 * Uses BaseAdWrapper unchanged, with Any as the ad type.
 */
class GenericMediationHandler(
    mediationParams: MediationParams
) : BaseAdWrapper<Any>(mediationParams)
