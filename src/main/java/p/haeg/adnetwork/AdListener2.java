/*
 * Callbacks and queries exposed by a per-ad handler: show, refresh, pause, stop and destroy, the
 * attach, load, close and click events, and its verification status, result, SDK and context.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdSdk;

public interface AdListener2 {
	void show();
	AdResult getAdResult();
	AdSdk getSdk();
	void destroy();
	VerificationStatus getVerificationStatus();
	void refresh();
	void attach(Object ad);
	void pause();
	AdNetworkParams getAdContext();
	void onStop();
	void onAdClosed();
	void onAdClicked();
	void onAdLoaded(Object ad);
}
