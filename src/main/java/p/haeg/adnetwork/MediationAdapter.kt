package p.haeg.adnetwork

/**
 * Adds nothing to AdAnalyzer beyond fixing its type parameter to Any.
 */
class MediationAdapter(mediationParams: MediationParams) :
    AdAnalyzer<Any>(mediationParams)
