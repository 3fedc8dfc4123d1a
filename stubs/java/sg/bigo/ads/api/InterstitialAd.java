// Stand-in for sg.bigo.ads.api.InterstitialAd (Bigo Ads SDK, not served) (no loader here hands one out).
package sg.bigo.ads.api;

public interface InterstitialAd extends Ad {
}
