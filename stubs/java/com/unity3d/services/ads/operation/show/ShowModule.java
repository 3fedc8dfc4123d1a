// Stand-in for com.unity3d.services.ads.operation.show.ShowModule (Unity Ads SDK, not served): records the last completed show.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowModule {
    private static final ShowModule INSTANCE = new ShowModule();

    private String lastPlacementId;
    private UnityAds.UnityAdsShowCompletionState lastState;

    public static ShowModule getInstance() {
        return INSTANCE;
    }

    public synchronized void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        lastPlacementId = placementId;
        lastState = state;
    }
}
