/*
 * Declares two ways to verify an ad from the same inputs. verifyAd returns a VerificationStatus
 * and also takes a VerificationCallback, while verifyAdAsync returns nothing and reports through
 * an AdQualityListener.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.adapter.AdQualityListener;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdSdk;

import java.util.Map;

public interface AdQualityVerifier extends AdVerifier, AdCoreInterface {
	VerificationStatus verifyAd(Object ad, String adUnitId, AdSdk adSdk, String adNetwork, String placementId, String creativeId, String requestId, Map<String, Object> extraData, VerificationCallback callback);

	void verifyAdAsync(Object ad, String adUnitId, AdSdk adSdk, String adNetwork, String placementId, String creativeId, String requestId, Map<String, Object> extraData, AdQualityListener listener);
}
