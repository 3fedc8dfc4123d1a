/*
 * Reads named fields of Prebid ad objects by reflection, searching the whole class hierarchy.
 */
package p.haeg.adnetwork

object ReflectionAdHelper {

    fun isReadyToDisplayPrebid(ad: Any): Boolean {
        val field =
            ReflectionUtils.findFieldInHierarchy(
                ad.javaClass,
                "interstitialAdUnitState"
            )

        field?.isAccessible = true
        // True only when the field exists and its value's string form is
        // "READY_TO_DISPLAY_PREBID"; a missing field or null value gives false.
        return field?.get(ad)?.toString() == "READY_TO_DISPLAY_PREBID"
    }

    fun getGamAdUnitId(ad: Any) =
        runSafely {
            ReflectionUtils.findFieldInHierarchy(
                ad.javaClass,
                "gamAdUnitId"
            )?.apply { isAccessible = true }?.get(ad) as? String
        }
}
