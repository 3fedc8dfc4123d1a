// Stand-in for org.prebid.mobile.api.rendering.listeners.RewardedAdUnitListener (Prebid Mobile SDK, not served).
package org.prebid.mobile.api.rendering.listeners;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.RewardedAdUnit;
import org.prebid.mobile.rendering.interstitial.rewarded.Reward;

public interface RewardedAdUnitListener {
    void onAdLoaded(RewardedAdUnit rewardedAdUnit);

    void onAdDisplayed(RewardedAdUnit rewardedAdUnit);

    void onAdFailed(RewardedAdUnit rewardedAdUnit, AdException exception);

    void onAdClicked(RewardedAdUnit rewardedAdUnit);

    void onAdClosed(RewardedAdUnit rewardedAdUnit);

    void onUserEarnedReward(RewardedAdUnit rewardedAdUnit, Reward reward);
}
