/*
 * Holds a required JSON reflection id and two optional object ids. The secondary constructor
 * leaves both optional ids null.
 */
package p.haeg.adnetwork

internal data class AdmobGamNativeAdReflectionIds(
    val jsonReflectionId: AdEventType,
    val objectReflectionId: AdEventType?,
    val customObjectReflectionId: AdEventType?
) {

    constructor(jsonReflectionId: AdEventType) : this(jsonReflectionId, null, null)
}
