// Stand-in for sg.bigo.ads.api.RewardVideoAd (Bigo Ads SDK, not served) (no loader here hands one out).
package sg.bigo.ads.api;

public interface RewardVideoAd extends Ad {
}
