package p.haeg.adnetwork

/**
 * Adds nothing to BaseAdWrapper and keeps the payload typed as Any.
 */
class MediationDataWrapper(
    mediationParams: MediationParams
) : BaseAdWrapper<Any>(
    mediationParams = mediationParams
)
