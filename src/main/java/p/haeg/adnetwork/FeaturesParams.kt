/*
 * Carries the per-ad settings a feature works with, plus a few mutable references that clear()
 * releases once the ad is finished.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

data class FeaturesParams(
    var eventBus: EventBus?,
    val coroutineScope: CoroutineScope,
    val adSdk: AdSdk,
    val displayActivityClassNameList: List<String>,
    val presentationAdFormat: AdFormat,
    val mediationSdk: AdSdk,
    val adUnitId: String?,
    var playerMuter: AdCallback2? = null,
    var getForegroundClosableObject: (() -> Any?)? = null,
) {

    /** The format the ad is presented in, as the Java controllers read it. */
    val adFormat: AdFormat
        get() = presentationAdFormat

    /**
     * The muter is destroyed before its reference is dropped. The immutable fields stay set. A
     * second call does nothing more, because playerMuter is already null by then.
     */
    fun clear() {
        playerMuter?.destroy()
        getForegroundClosableObject = null
        playerMuter = null
        eventBus = null
    }
}
