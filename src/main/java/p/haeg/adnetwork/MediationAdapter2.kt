package p.haeg.adnetwork

/**
 * Adds nothing to AdAnalyzer. The wrapped ad is typed Any, so users must cast it.
 */
class MediationAdapter2(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
