/*
 * Makes AdAnalyzer concrete over Any from MediationParams, adding no members.
 */
package p.haeg.adnetwork

internal class MediationObjectAdapter(
    mediationParams: MediationParams
) : AdAnalyzer<Any>(mediationParams)
