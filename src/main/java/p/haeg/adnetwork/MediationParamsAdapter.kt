/*
 * Concrete adapter that passes MediationParams to MediationAdapterBase2 unchanged.
 */
package p.haeg.adnetwork

class MediationParamsAdapter(mediationParams: MediationParams) : MediationAdapterBase2<Any>(mediationParams) {
}
