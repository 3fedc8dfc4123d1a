/*
 * Subclass of AdAnalyzer that only forwards its MediationParams to the superclass constructor.
 */
package p.haeg.adnetwork

class BannerMediationAdapter2(mediationParams: MediationParams) : AdAnalyzer<Any>(mediationParams)
