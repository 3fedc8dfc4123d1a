/*
 * Applies AdAnalyzer unchanged to mediation parameters, using Any as its type argument.
 */
package p.haeg.adnetwork

class MediationAdRequest(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
