package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Facebook native ad built from an AdInfo2; each wrapper creates its own native holder.
 */
public class FacebookNativeAdWrapper extends AdWrapper3 {

    public final FacebookNativeAd nativeHolder;
    public final AdInfo2 adRef;

    public FacebookNativeAdWrapper(AdInfo2 ad) {
        this.adRef = ad;
        nativeHolder = new FacebookNativeAd(ad.getAdSdk(), AdFormat.NATIVE, CacheType.FACEBOOK_NATIVE_JSON);
    }

    @NonNull
    @Override
    public AdSdk getAdSdk() {
        return AdSdk.FACEBOOK;
    }

    @Override
    public void onAdActivityDisplayed(Activity activity) {
    }

    @Override
    public void destroyNative() {
        nativeHolder.destroy();
    }

    @NonNull
    @Override
    public String getAdUnitId() {
        return adRef.getAdUnitId();
    }

    @NonNull
    @Override
    public AdData2<?> getAdHolder() {
        return nativeHolder;
    }

    @NonNull
    @Override
    public AdMarkupType getAdType() {
        return AdMarkupType.NATIVE_AD;
    }

    @NonNull
    @Override
    public String getNativeAdData() {
        return nativeHolder.getRequestId();
    }

    @NonNull
    @Override
    public String getAdUnitIdForLoad() {
        // For loading, the bid response is used in place of the ad unit id.
        return adRef.getBidResponse();
    }

    @Override
    public BannerSize getAdSetting() {
        return adRef.getAdSize(AdFormat.NATIVE);
    }

    @NonNull
    @Override
    public AdSdk getAdSdkForLoad() {
        return adRef.getAdSdk();
    }

    @Override
    public void onAdLoaded(@NonNull Object ad) {
        // Held weakly, so the holder does not keep the ad alive and may later find it gone.
        nativeHolder.setNativeAd(new WeakReference<>(ad));
    }

    @Nullable
    @Override
    public String getNullString() {
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getNullView() {
        return null;
    }

    @NonNull
    @Override
    public String getNativeAdKey(@NonNull Object view) {
        // The key comes from the holder alone; the view argument is not used.
        return nativeHolder.getKey();
    }

    @Override
    public void onNullEvent() {
    }

    @Nullable
    @Override
    public String getNullId() {
        return null;
    }

    @Nullable
    @Override
    public String getNullName() {
        return null;
    }

    @Override
    public void releaseNative() {
        // The holder is released before the ad data is cleared.
        nativeHolder.release();
        adRef.clear();
    }
}
