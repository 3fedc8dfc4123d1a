package p.haeg.adnetwork

/**
 * Adds nothing to AdAnalyzer and keeps the payload typed as Any.
 */
class MediationDataWrapper(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(
    adConfig = mediationParams
)
