package p.haeg.adnetwork

import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowModule

/**
 * A Unity Ads controller that ends the Unity show session of its placement when the SDK itself
 * ends the ad (time limit, pause, skip): Unity's show module is told the show completed, as
 * UnityInterstitialAdapter3.completeUnityShow does.
 */
internal interface UnitySessionAware {

    fun setSessionId(baseId: String?) {
        // ShowModule is touched only when the Unity SDK is present.
        if (MediationUtils.isClassAvailableCached("com.unity3d.services.ads.operation.show.ShowModule")) {
            ShowModule.getInstance().onUnityAdsShowComplete(baseId, UnityAds.UnityAdsShowCompletionState.COMPLETED)
        }
    }
}
