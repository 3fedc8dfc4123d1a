package p.haeg.adnetwork

/**
 * Adds nothing to BaseAdWrapper. The wrapped ad is typed Any, so users must cast it.
 */
class MediationAdapter2(
    mediationParams: MediationParams
) : BaseAdWrapper<Any>(mediationParams)
