/*
 * Subclass of MediationAdapterBase2 that only forwards its MediationParams to the superclass
 * constructor.
 */
package p.haeg.adnetwork

class RewardedMediationAdapter(mediationParams: MediationParams) : MediationAdapterBase2<Any>(mediationParams)
