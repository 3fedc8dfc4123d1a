/*
 * Holds what is known about one loaded ad. The SDK, format, unit id and score are fixed at
 * construction, and the ad object is held by a weak reference. Mutable extras such as the
 * mediation unit id, bid response, creative id, bundle, size and JSON are filled in by callers
 * afterwards. Construction also registers the format and unit id with AdFormatCache. clear() drops
 * the ad reference and most extras once the ad is released, while the final fields stay.
 */
package p.haeg.adnetwork;

import android.os.Bundle;
import android.text.TextUtils;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class AdInfo2 {
	public final AdFormat format;
	public final String adUnitId;
	public Object extraObject;
	public Map<String, Object> extraData;
	public final AdSdk adSdk;
	/**
	 * Weak, so holding this record does not keep the ad object alive; getAdObject() returns null
	 * once the object is collected or clear() runs.
	 */
	public final WeakReference<Object> adRef;
	public String mediationUnitId;
	public String bidResponse;
	public String cid;
	public BannerSize adSize;
	public Bundle bundle;
	public final Double score;
	/**
	 * Starts as NONE and never becomes null, because setSelectedSdk maps null to NONE;
	 * isMediated() compares against NONE on that basis.
	 */
	public AdSdk selectedSdk = AdSdk.NONE;
	public JSONObject json;

	public AdInfo2(AdSdk adSdk, Object adRef, AdFormat adFormat) {
		this(adSdk, adRef, adFormat, null, null, null);
	}

	public AdInfo2(AdSdk adSdk, Object adRef, AdFormat adFormat, String adUnitId) {
		this(adSdk, adRef, adFormat, adUnitId, null, null);
	}

	public AdInfo2(AdSdk adSdk, Object adRef, AdFormat adFormat, String adUnitId, String cid, Double scoreNew) {
		this.adSdk = adSdk;
		this.adRef = new WeakReference<>(adRef);
		this.format = adFormat;
		// A null unit id is stored as an empty string, so getAdUnitId() and getAdId() never return
		// null.
		this.adUnitId = adUnitId != null ? adUnitId : "";
		this.cid = cid;
		this.score = scoreNew;
		AdFormatCache.INSTANCE.addNetworkKey(adFormat, adUnitId);
	}

	public void setExtraObject(Object extraObject) {
		this.extraObject = extraObject;
	}

	public void setMediationUnitId(String mediationUnitId) {
		this.mediationUnitId = mediationUnitId;
	}

	public void setBidResponse(String bidResponse) {
		this.bidResponse = bidResponse;
	}

	public void setExtraData(Map<String, Object> extraData, AdFormat adFormat) {
		// The map is stored as given, so clear() later empties the caller's own map.
		this.extraData = extraData;
		// A size is built only when both width and height keys are present; otherwise any earlier
		// adSize is kept.
		if (extraData != null && extraData.containsKey("width") && extraData.containsKey("height")) {
			this.adSize = new BannerSize(adFormat, extraData.get("width"), extraData.get("height"));
		}
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setSelectedSdk(AdSdk sdk) {
		this.selectedSdk = sdk != null ? sdk : AdSdk.NONE;
	}

	public AdSdk getSelectedSdk() {
		return selectedSdk;
	}

	public String getMediationUnitId() {
		return mediationUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** The ad's id as the controllers name it: the ad unit id. */
	public String getAdId() {
		return adUnitId;
	}

	/** Whether the ad came through a mediator: an SDK was selected that is not the mediator's own. */
	public boolean isMediated() {
		// For example, an AdInfo2 built for GAM reports false while selectedSdk is NONE or GAM,
		// and true after setSelectedSdk(APPLOVIN).
		return selectedSdk != AdSdk.NONE && selectedSdk != adSdk;
	}

	public String getBidResponse() {
		return bidResponse;
	}

	public Object getExtraObject() {
		return extraObject;
	}

	public String getCid() {
		return cid;
	}

	public String getCidForSdk(AdSdk candidateSdk, AdSdk expectedSdk) {
		// The creative id is returned only when both arguments are the same constant; otherwise
		// the result is null.
		if (candidateSdk == expectedSdk) {
			return cid;
		}
		return null;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public Object getAdObject() {
		return adRef.get();
	}

	public AdSdk getAdSdk() {
		return adSdk;
	}

	public BannerSize getAdSize(AdFormat adFormat) {
		// Falls back to a new default size for the given format without storing it, so
		// setExtraData or setAdSize can still fill it in later.
		return adSize != null ? adSize : new BannerSize(adFormat);
	}

	public void setAdSize(BannerSize adSize) {
		this.adSize = adSize;
	}

	public AdFormat getFormat() {
		return this.format;
	}

	public JSONObject getJson() {
		return json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	public boolean hasBidResponse() {
		return !TextUtils.isEmpty(bidResponse);
	}

	/**
	 * The final fields, adSize and selectedSdk survive this call, and the extraData map is emptied
	 * in place rather than dropped.
	 */
	public void clear() {
		if (adRef != null) adRef.clear();
		bundle = null;
		extraObject = null;
		cid = null;
		if (extraData != null) {
			extraData.clear();
		}
		bundle = null;
		mediationUnitId = null;
		bidResponse = null;
		json = null;
	}

	/**
	 * Resolves a string in this order: the bundle value for key, then a non-empty mediation unit
	 * id, then the ad unit id. A null key is replaced by an empty key before the lookup.
	 */
	public String getBundleStringOrDefault(String key) {
		if (key == null) key = "";

		Bundle bundleLocal = getBundle();
		if (bundleLocal != null) {
			Object value = bundleLocal.get(key);
			// The cast assumes the bundle holds a String under this key; a value of any other type
			// throws ClassCastException.
			if (value != null) return (String) value;
		}

		if (!TextUtils.isEmpty(getMediationUnitId())) return getMediationUnitId();

		return getAdUnitId();

	}
}
