package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason

/**
 * Tells whether a block came from the app-experience features (the click threshold, the forced
 * close) rather than from a block list.
 */
object BlockReasonChecker {

    @JvmStatic
    fun isAppExperience(reasons: Array<out AdBlockReason>): Boolean = reasons.any {
        it == AdBlockReason.APP_EXPERIENCE_CLICKS_THRESHOLD || it == AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD
    }
}
