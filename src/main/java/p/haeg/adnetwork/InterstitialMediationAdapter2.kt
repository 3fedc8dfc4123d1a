package p.haeg.adnetwork

/**
 * All behaviour comes from BaseAdWrapper, with the ad type fixed to Any.
 */
class InterstitialMediationAdapter2(mediationParams: MediationParams) : BaseAdWrapper<Any>(
    mediationParams
)
