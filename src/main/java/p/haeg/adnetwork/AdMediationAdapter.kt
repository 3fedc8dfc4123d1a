/*
 * Binds AdAnalyzer to Any for mediation and adds no members of its own.
 */
package p.haeg.adnetwork

class AdMediationAdapter(mediationParams: MediationParams) :
    AdAnalyzer<Any>(mediationParams) {
}
