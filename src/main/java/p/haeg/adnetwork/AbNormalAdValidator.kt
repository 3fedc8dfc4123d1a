package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd
import java.util.UUID
import java.util.concurrent.TimeUnit

class AbNormalAdValidator(val logs: String) : SdkTestBase() {

    fun validateForceClose(adFormat: AdFormat, adNetwork: AdSdk, impressionId: String, abnormalAd: AbNormalAd) {
        // The failed flag is reset on every call.
        setFailed(false)
        if (AdImpressionTracker.isEnabledFlag) {
            // The flag is cleared first, so only the first force close after enabling is checked.
            AdImpressionTracker.isEnabledFlag = false
            setMessage(logs)
            if(abnormalAd.blocked_triggers.isEmpty()){
                TestInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = "Force close happened, but block reasons are empty in abnormal Ad!")
                str("Force close happened, but block reasons are empty in abnormal Ad!")
                // Empty triggers end the check here; a missing force-close reason below is
                // recorded but timing is still checked.
                return
            }
            try {
                if(!abnormalAd.blocked_triggers.contains(AdBlockReason.APP_EXPERIENCE_FORCE_CLOSE_AD.id)){
                    TestInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = "Force close happened, but block reasons does not contains[APP_EXPERIENCE_FORCE_CLOSE_AD]!")
                    str("Force close happened, but block reasons does not contains[APP_EXPERIENCE_FORCE_CLOSE_AD]!")
                }
                // Times are in milliseconds and toSeconds truncates: display 1000, block 31500
                // gives 30500 ms, 30 s.
                val blockedInMilliseconds = abnormalAd.block_time - abnormalAd.display_time
                val blockedInSeconds = TimeUnit.MILLISECONDS.toSeconds(blockedInMilliseconds)
                // Expected limit is the network's session value capped by the config limit, e.g.
                // 40 capped at 30 gives 30. Interstitials use timeLimits; other formats use
                // mediationFlags with the rewarded limit.
                val appExperienceBlockTimeLimit: Long? = if (adFormat == AdFormat.INTERSTITIAL) {
                    SdkCore.sessionTracker.timeLimits?.get(adNetwork)?.let { value ->
                        value.toLong().coerceAtMost(
                            ConfigRegistry.blockListConfig.interstitialAppExperienceBlockTimeLimit.toLong()
                        )
                    }
                } else {
                    SdkCore.sessionTracker.mediationFlags?.get(adNetwork)?.let { value ->
                        value.toLong().coerceAtMost(
                            ConfigRegistry.blockListConfig.rewardedAppExperienceBlockTimeLimit.toLong()
                        )
                    }
                }
                // A network with no session value counts as a wrong blocking time.
                if (appExperienceBlockTimeLimit == null || blockedInSeconds != appExperienceBlockTimeLimit) {
                    val errorMessage = "Blocking time is not correct: is[$blockedInSeconds]Seconds should be[$appExperienceBlockTimeLimit]"
                    TestInstanceRegistry.markInstanceHidden(UUID.fromString(impressionId), value = true, issuesDetails = errorMessage)
                    str(errorMessage)
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
    }
}
