/*
 * Builds the ad core for a rewarded interstitial under GAM or AdMob mediation. It checks that an
 * ad listener is present, stores the matching AdMetadata and the REWARDED_INTERSTITIAL format on
 * the params, and passes them to AdCoreFactory.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class RewardedAdMediator {

    companion object Factory {
        @Throws(MediationException::class)
        fun create(mediationParams: MediationParams) : AdCoreInterface {
            // Any other mediation SDK, or a missing listener, throws MediationException before the
            // params are changed.
            return when (mediationParams.mediation) {
                AdSdk.GAM -> {
                    if (mediationParams.adListener == null) {
                        throw MediationException("GAM Rewarded Ad Integration must have 'RewardedAdLoadCallback' listener")
                    }
                    AdMetadata.GAM_REWARDED_INTERSTITIAL_AD

                }
                AdSdk.ADMOB -> {
                    if (mediationParams.adListener == null) {
                        throw MediationException("AdMob Rewarded Ad Integration must have 'RewardedInterstitialAdLoadCallback' listener")
                    }
                    AdMetadata.ADMOB_REWARDED_INTERSTITIAL_AD
                }
                else -> {
                    throw MediationException("Unsupported Mediation: ${mediationParams.mediation}")
                }
            }.apply {
                // These fields are set on the caller's params object before it reaches
                // createAdCore, so the caller sees them too.
                mediationParams.metadata = this
                mediationParams.adFormat = AdFormat.REWARDED_INTERSTITIAL
            }.run { AdCoreFactory.createAdCore(mediationParams) }
        }
    }

}
