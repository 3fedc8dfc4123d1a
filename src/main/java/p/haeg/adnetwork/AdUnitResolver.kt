package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import io.bidmachine.BidMachineAd

/**
 * Finds the BidMachine ad that an AdMob, GAM or MAX mediation adapter holds inside the mediator's
 * ad object. When none is found, the ad reference itself is returned.
 */
internal object AdUnitResolver {

    private const val SEARCH_DEPTH = 5

    fun resolve(adFormat: AdFormat, adReference: Any?): Any? {
        if (!MediationUtils.isClassAvailableCached("io.bidmachine.BidMachineAd")) return adReference
        return ReflectionHelper.findObject(BidMachineAd::class.java, adReference, SEARCH_DEPTH) ?: adReference
    }

    fun resolveAdObject(adFormat: AdFormat, adReference: Any?): Any? = resolve(adFormat, adReference)
}
