/*
 * Adapts native ads to the wrapper interface by pairing ad info with a native-ad data holder built
 * for the NATIVE format. Identity and sizing queries read the ad info. Loading, refresh, markup
 * text and the holder itself come from the native data, and reset releases both. Several
 * identifiers return null and the lifecycle hooks do nothing.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

public class NativeAdAdapter extends AdWrapper3 {

    /**
     * The SDK passed in, returned by getSdkType; getAdSdk instead reads the SDK from adData, so
     * the two can differ.
     */
    public final AdSdk sdk;
    public final AdInfo2 adData;
    public final GamNativeAdData nativeRequest;

    public NativeAdAdapter(AdSdk adSdk, AdInfo2 adData, AdmobGamNativeAdReflectionIds reflectionIds) {
        this.sdk = adSdk;
        this.adData = adData;
        this.nativeRequest = new GamNativeAdData(adData.getAdSdk(), AdFormat.NATIVE, reflectionIds);
    }

    @Override
    public String getAdUnitId() {
        return adData.getAdUnitId();
    }

    @Override
    public void refresh() {
        nativeRequest.reload();
    }

    @Override
    public AdMarkupType getSettings() {
        return nativeRequest.getAdMarkupType();
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Only a weak reference to the loaded ad is passed on, so the holder does not keep the ad
        // alive.
        nativeRequest.bindReference(new WeakReference<>(ad));
    }


    @Override
    public AdSdk getSdkType() {
        return sdk;
    }

    @Override
    public AdData2<?> getAdHolder() {
        return nativeRequest;
    }

    @Override
    public BannerSize getAdSize() {
        return adData.getAdSize(AdFormat.NATIVE);
    }

    @Override
    public AdSdk getAdSdk() {
        return adData.getAdSdk();
    }

    @Override
    public String getAdMarkup(Object adObject) {
        return nativeRequest.getAssetText();
    }

    @Override
    public String getPlacementId() {
        // The placement id is taken from the ad info's bid response.
        return adData.getBidResponse();
    }

    public void reset() {
        nativeRequest.release();
        adData.clear();
    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public ViewGroup getParentView() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void onActivityAttached(Activity activity) {
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    public String getCampaignId() {
        return null;
    }

    /** The wrapper keeps no ad of its own to lose. */
    @Override
    public boolean isDestroyed() {
        return false;
    }
}
