/*
 * Adapts a native ad described by an AdInfo2 to the AdWrapper3 contract. Unit id, size, placement
 * and SDK are read from the AdInfo2, while request and creative ids come from the FacebookNativeAd
 * holder the constructor creates. onAdLoaded binds the loaded object to that holder through a weak
 * reference. release() frees the holder, clears the AdInfo2 and marks the wrapper destroyed.
 */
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
    public AdSdk getSdkType() {
        // Fixed to FACEBOOK, whereas getAdSdk returns whatever the AdInfo2 reports.
        return AdSdk.FACEBOOK;
    }

    @Override
    public void onActivityAttached(Activity activity) {
    }

    /**
     * Releases the holder and then reloads it, without clearing the AdInfo2 or marking the wrapper
     * destroyed as release() does.
     */
    public void destroyNative() {
        nativeHolder.release();
        nativeHolder.reload();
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
    public AdMarkupType getSettings() {
        return AdMarkupType.NATIVE_AD;
    }

    @NonNull
    @Override
    public String getRequestId() {
        return nativeHolder.getRequestId();
    }

    @NonNull
    @Override
    public String getPlacementId() {
        // The placement id returned is the AdInfo2 bid response.
        return adRef.getBidResponse();
    }

    @Override
    public BannerSize getAdSize() {
        return adRef.getAdSize(AdFormat.NATIVE);
    }

    @NonNull
    @Override
    public AdSdk getAdSdk() {
        return adRef.getAdSdk();
    }

    @Override
    public void onAdLoaded(@NonNull Object ad) {
        // Held weakly, so the holder does not keep the loaded ad alive.
        nativeHolder.bindReference(new WeakReference<>(ad));
    }

    @Nullable
    @Override
    public String getUserAgent() {
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getParentView() {
        return null;
    }

    @NonNull
    @Override
    public String getAdMarkup(@NonNull Object view) {
        // The view argument is ignored; the markup returned is the holder's creative id.
        return nativeHolder.getCreativeId();
    }

    @Override
    public void onStop() {
    }

    @Nullable
    @Override
    public String getAdId() {
        return null;
    }

    @Nullable
    @Override
    public String getCreativeId() {
        return nativeHolder.getCreativeId();
    }

    @Override
    public void release() {
        nativeHolder.release();
        adRef.clear();
        released = true;
    }

    private boolean released = false;

    /** Destroyed once release() has run. */
    @Override
    public boolean isDestroyed() {
        return released;
    }
}
