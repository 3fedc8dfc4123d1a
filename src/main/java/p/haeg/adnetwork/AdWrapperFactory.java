/*
 * Picks the handler class for an interstitial from the kind of ad data that a tracker finds for
 * it.
 */
package p.haeg.adnetwork;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class AdWrapperFactory implements AdCreator {

	@Override
	public AdHandler2 create(AdNetworkParams params) {
		AbstractAdConfig adapter = (AbstractAdConfig) AdNetworkManager.getDefaultInstance()
			.getAdapter(AdSdk.CHARTBOOST, AdFormat.INTERSTITIAL);
		AdAdapter tracker;
		// A paused request inspects the mediated object through BidResponseData; otherwise
		// WebAdData parses the ad reference using the CHARTBOOST interstitial config.
		if (params.isPaused()) {
			tracker = new BidResponseData();
			tracker.bindReference(new WeakReference<>((params.getMediatedObject())));
		} else {
			WebAdData responseParser = new WebAdData(adapter);
			responseParser.bindReference(new WeakReference<>(params.getAdReference()));
			tracker = responseParser;
		}
		// The tracker replaces the ad reference in params before any handler is built, so each
		// handler below receives the tracker rather than the raw ad.
		params.setAdReference(tracker);
		// VAST and JSON data each get their own handler class; any other data type falls through
		// to ChartboostInterstitialAdapter.
		switch (tracker.getAdDataType()) {
			case VAST:
				return new ChartboostInterstitialAd(params);
			case JSON:
				return new DividerBinding(params);
			default:
				return new ChartboostInterstitialAdapter(params);
		}
	}
}
