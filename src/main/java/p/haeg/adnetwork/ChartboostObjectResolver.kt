package p.haeg.adnetwork

import com.chartboost.sdk.ads.Ad

/**
 * Finds the Chartboost ad (interstitial, rewarded) that a mediator holds, within the given search
 * depth; null when the Chartboost SDK is absent or no ad is found.
 */
internal object ChartboostObjectResolver {

    fun resolveAdObject(reference: Any?, md: Int?): Any? {
        // The class is checked first, so Ad is only touched when the Chartboost SDK is present.
        if (!MediationUtils.isClassAvailableCached("com.chartboost.sdk.ads.Ad")) return null
        return ReflectionHelper.findField(Ad::class.java, reference, md)
    }
}
