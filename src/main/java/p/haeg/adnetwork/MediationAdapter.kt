package p.haeg.adnetwork

/**
 * Adds nothing to BaseAdWrapper beyond fixing its type parameter to Any.
 */
class MediationAdapter(mediationParams: MediationParams) :
    BaseAdWrapper<Any>(mediationParams)
