/*
 * Adapter for IronSource rewarded ads. The constructor builds a FeatureManager for IronSource
 * rewarded using the mediator's SDK and ad unit, loads the IronSource rewarded config, and then
 * binds the ad reference, which creates an IronSourceRewardedAd wrapper. On load, mediated ads are
 * reported as not verified until they are displayed. When the ad activity appears, the tracker is
 * asked for a reflective extraction of the rewarded webview using the config's depth data. The
 * ad's JSON comes from the data held by the wrapper's holder.
 */
package p.haeg.adnetwork;

import android.app.Activity;

import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason;
import com.mibefen.sdk.adapter.VerificationStatus;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import org.json.JSONObject;

public class RewardedIronSourceAdapter extends AdNetworkBase {
    public RewardedConfig4 adConfig;

    public RewardedIronSourceAdapter(AdNetworkParams AdNetworkParams) {
        super(AdNetworkParams, new FeatureManager(new FeaturesParams(AdNetworkParams.getEventBus(), AdNetworkParams.getCoroutineScope(), AdSdk.IRONSOURCE, AdSdkResolver.INSTANCE.getDisplayActivityClassNames(), AdFormat.REWARDED, AdNetworkParams.getMediatorData().getAdSdk(), AdNetworkParams.getMediatorData().getAdUnitId(), null, null)),false);
        // adConfig is set here, before binding, because reportDisplayed dereferences it without a
        // null check.
        loadConfig();
        bindAndCreateRenderer(AdNetworkParams.getAdReference(), AdNetworkParams.getMediatorData(), null);
    }

    @Override
    public void bindAdData(Object reference, AdInfo2 adInfo) {
        try {
            // If the wrapper cannot be built, the failure is only logged and adapter keeps its
            // previous value.
            adapter = new IronSourceRewardedAd(reference, getAdData().getParams().getDisplayActivityClassNameList(), adInfo, getEventDispatcher(), (AdAdapter<Object>) getAdNetworkParams().getAdHolder(), getAdNetworkParams().isPaused());
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }


    @Override
    public Object extractAdView(Object ad) {
        return null;
    }

    @Override
    public Object extractAdObject(Object ad, String type) {
        return ad;
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded(ad);
        // Nothing is reported when no ad unit params are attached.
        if (getAdNetworkParams().getAdUnitParams() != null) {
            // Mediated loads are only validated once the ad is displayed
            if (getAdNetworkParams().getMediatorData().getAdSdk() != AdSdk.IRONSOURCE && !getAdNetworkParams().isPaused()) {
                getAdNetworkParams().getAdUnitParams().reportNotVerified(getAdNetworkParams().getMediatorData().getAdObject(), AdFormat.REWARDED, AdSdk.IRONSOURCE, getAdNetworkParams().getMediatorData().getAdUnitId(), DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, getAdNetworkParams().getListener());
            }
        }
    }


    @Override
    public void attach(Object ad) {
        // Attaching is handled the same way as a display.
        onAdDisplayed(ad);
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
        super.onAdActivityDisplayed(activity);
        // The extraction starts from the activity, so it is skipped when the activity is null.
        if (activity != null) {
            reportDisplayed(activity);
        }
    }

    public final void reportDisplayed(Activity activity) {
        // The request targets the IronSource rewarded webview cache type, starts from the
        // activity, and uses the webview details' JSON md together with the verifier; this class
        // and the onAdDisplayed name are passed along with it.
        getTracker().extract(new ReflectionRequest(
                getAdNetworkParams().getCoroutineScope(),
                CacheType.IRONSOURCE_REWARDED_WEBVIEW,
                activity,
                adConfig.getWebViewDetails().getJsonMD(),
                verifier,
                RewardedIronSourceAdapter.class,
                "onAdDisplayed",
                null
        ));
    }

    public final void loadConfig() {
        // The cast requires the manager to return a RewardedConfig4 for IronSource rewarded; any
        // other type throws ClassCastException.
        adConfig = (RewardedConfig4) AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.IRONSOURCE, AdFormat.REWARDED);
    }

    @Override
    public JSONObject toJson(Object ad) {
        AdData2 loader = adapter.getAdHolder();
        // Returns null when there is no holder or the holder has no data; otherwise the data is
        // cast, which throws if it is not a JSONObject.
        if (loader == null) return null;
        Object value = loader.getData();
        if (value == null) return null;
        return (JSONObject) value;
    }

    @Override
    public VerificationStatus getVerificationStatus() {
        // Direct IronSource ads and ready ads need no wait; mediated ads that are not yet ready
        // wait for diagnosis.
        if (getAdNetworkParams().getMediatorData().getAdSdk() == AdSdk.IRONSOURCE || getAdNetworkParams().isReady()) {
            return VerificationStatus.DO_NOT_WAIT;
        }
        return VerificationStatus.WAIT_FOR_DIAGNOSING;
    }

}
