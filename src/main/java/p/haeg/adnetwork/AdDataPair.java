/*
 * Holds a fixed pairing of an AdJsonConverter with an AdNetworkSettingsProvider, exposed both as
 * public final fields and through getters.
 */
package p.haeg.adnetwork;

public class AdDataPair {
	public final AdJsonConverter adData;
	public final AdNetworkSettingsProvider adRequest;

	public AdDataPair(AdJsonConverter adData, AdNetworkSettingsProvider adRequest) {
		this.adData = adData;
		this.adRequest = adRequest;
	}

	public AdJsonConverter getAdData() {
		return adData;
	}

	public AdNetworkSettingsProvider getAdRequest() {
		return adRequest;
	}
}
