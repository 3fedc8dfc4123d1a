/*
 * Binds the generic mediation adapter base to an untyped Any ad object.
 */
package p.haeg.adnetwork

internal class MediationAdHolder(mediationParams: MediationParams) : MediationAdapterBase2<Any>(mediationParams)
