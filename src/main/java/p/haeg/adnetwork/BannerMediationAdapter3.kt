package p.haeg.adnetwork

/**
 * All behaviour comes from AdAnalyzer, with the ad type fixed to Any.
 */
class BannerMediationAdapter3(mediationParams: MediationParams) : AdAnalyzer<Any>(
    mediationParams
)
