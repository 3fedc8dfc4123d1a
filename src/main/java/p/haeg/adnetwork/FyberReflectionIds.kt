/*
 * Groups nine AdEventType ids that label separate reflection lookups; as a data class, it compares
 * and copies all of them.
 */
package p.haeg.adnetwork

data class FyberReflectionIds(
    val inneractiveAdSpotManager: AdEventType,
    val cid: AdEventType,
    val inneractiveFullscreenUnitController: AdEventType,
    val fullscreenUnitControllerString: AdEventType,
    private val inneractiveAdSpotString: AdEventType,
    val vastTag: AdEventType,
    val vastEscapedTag: AdEventType,
    val htmlViewTag: AdEventType,
    val tnsResponse: AdEventType,
)
