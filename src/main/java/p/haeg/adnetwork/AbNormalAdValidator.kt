/*
 * Validates a force-closed abnormal ad record against the expected blocking rules, and runs only
 * while AdImpressionTracker is enabled. Each check that fails marks the impression's instance
 * hidden with details and logs an error. The last check compares the blocked duration in seconds
 * to the network's session value capped by the configured limit. Exceptions thrown inside the try
 * are logged, not rethrown.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd
import java.util.UUID
import java.util.concurrent.TimeUnit

class AbNormalAdValidator(val logs: String) : SdkTestBase() {

    fun validateForceClose(adFormat: AdFormat, adNetwork: AdSdk, impressionId: String, abnormalAd: AbNormalAd) {
        // Clears the inherited failed flag before any check so the outcome reflects only this
        // call.
        failed = false
        if (AdImpressionTracker.isEnabled()) {
            // Turning the tracker off first means later calls skip validation until something
            // enables it again.
            AdImpressionTracker.setEnabled(false)
            message = logs
            // An empty trigger list ends the method here, so neither the force-close reason nor
            // the duration is checked; this call sits outside the try, so a malformed impressionId
            // throws out of the method.
            if(abnormalAd.blocked_triggers.isEmpty()){
                AdInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = "Force close happened, but block reasons are empty in abnormal Ad!")
                logError("Force close happened, but block reasons are empty in abnormal Ad!")
                return
            }
            try {
                // A missing force-close reason is recorded, but execution continues to the
                // duration check.
                if(!abnormalAd.blocked_triggers.contains(AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD.id)){
                    AdInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = "Force close happened, but block reasons does not contains[APP_EXPERIENCE_FORCE_CLOSE_AD]!")
                    logError("Force close happened, but block reasons does not contains[APP_EXPERIENCE_FORCE_CLOSE_AD]!")
                }
                val blockedInMilliseconds = abnormalAd.block_time - abnormalAd.display_time
                // The conversion truncates toward zero, e.g. display 1000 and block 31500 give
                // 30500 ms, which becomes 30 seconds.
                val blockedInSeconds = TimeUnit.MILLISECONDS.toSeconds(blockedInMilliseconds)
                // Expected limit is the network's session value capped by the config limit, e.g.
                // 40 capped at 30 gives 30. Interstitials use the tracker's interstitialAds;
                // other formats its rewardedAds with the rewarded limit.
                val appExperienceBlockTimeLimit: Long? = if (adFormat == AdFormat.INTERSTITIAL) {
                    SdkCore.sessionTracker.interstitialAds?.get(adNetwork)?.let { value ->
                        value.toLong().coerceAtMost(
                            ConfigRegistry.blockListConfig.interstitialAppExperienceBlockTimeLimit.toLong()
                        )
                    }
                } else {
                    SdkCore.sessionTracker.rewardedAds?.get(adNetwork)?.let { value ->
                        value.toLong().coerceAtMost(
                            ConfigRegistry.blockListConfig.rewardedAppExperienceBlockTimeLimit.toLong()
                        )
                    }
                }
                // A null limit, when the tracker map is null or has no entry for this network, is
                // treated as a failed check as well.
                if (appExperienceBlockTimeLimit == null || blockedInSeconds != appExperienceBlockTimeLimit) {
                    val errorMessage = "Blocking time is not correct: is[$blockedInSeconds]Seconds should be[$appExperienceBlockTimeLimit]"
                    AdInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = errorMessage)
                    logError(errorMessage)
                }
            } catch (e: Exception) {
                // For example, an IllegalArgumentException from UUID.fromString on a malformed
                // impressionId is logged here.
                logException(e)
            }
        }
    }
}
