/*
 * Watches a Unity banner: construction builds features with no activity class names, loads the
 * Unity banner config, then binds the ad reference. Each bindAdData makes a fresh
 * UnityBannerHandle whose UnityBannerData carries the config of that moment, and the view is read
 * only when the handle's onAdLoaded binds it. extractAdObject then yields the markup tag, and
 * extractAdView yields the loaded object itself as the view.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.configuration.model.adnetworks.RefStringConfigAdNetworksDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The Unity banner controller UnityBannerAdapter builds on each load, as MintegralBannerAdapter is
 * Mintegral's: the loaded BannerView is read with the Unity banner config (its creative id and
 * markup tag) into a UnityBannerData, wrapped in a UnityBannerHandle.
 */
public class BannerLoadedCallback extends AdNetworkBase {

    public BannerConfig config;

    public BannerLoadedCallback(AdNetworkParams params) {
        super(params, createFeatures(params), true);
        // The config is loaded before binding, since bindAdData hands config to each
        // UnityBannerData it makes.
        loadConfig();
        bindAndCreateRenderer(params.getAdReference(), params.getMediatorData(), null);
    }

    public static FeatureManager createFeatures(AdNetworkParams params) {
        return new FeatureManager(new FeaturesParams(params.getEventBus(), params.getCoroutineScope(), AdSdk.UNITY,
                new ArrayList<>(), AdFormat.BANNER, params.getMediatorData().getAdSdk(), params.getMediatorData().getAdUnitId(), null, null));
    }

    public final void loadConfig() {
        // This is a plain cast: a null result leaves config null, while an adapter of another type
        // throws ClassCastException.
        config = (BannerConfig) AdNetworkManager.getInstance().getAdapter(AdSdk.UNITY, AdFormat.BANNER);
    }

    @Override
    public void bindAdData(Object adObject, AdInfo2 adData) {
        // Without mediator data nothing is built and any earlier handle stays.
        if (adData == null) {
            return;
        }
        adapter = new UnityBannerHandle(adObject, adData, new UnityBannerData(config, adData.getAdSdk()));
    }

    @Override
    public JSONObject toJson(Object adObject) {
        // A Unity banner's data is its markup tag; it has no JSON payload.
        return null;
    }

    @Override
    public Object extractAdObject(Object adObject, String className) {
        // Both arguments are ignored: the answer is the bound data's tag, null until a handle
        // exists and its view has been read.
        return adapter != null && adapter.getAdHolder() != null ? adapter.getAdHolder().getData() : null;
    }

    @Override
    public Object extractAdView(Object adObject) {
        return adObject;
    }

    /** What a Unity banner view tells: its markup tag and creative id, read when the view is bound. */
    public static class UnityBannerData extends AdAdapter<Object> {
        public final BannerConfig config;
        public final AdSdk mediatorSdk;
        public String tag;
        public String creativeId;

        public UnityBannerData(BannerConfig config, AdSdk mediatorSdk) {
            this.config = config;
            this.mediatorSdk = mediatorSdk;
        }

        @Override
        public void bindReference(WeakReference<Object> adView) {
            Object view = adView != null ? adView.get() : null;
            // With no live view or no config, tag and creativeId keep whatever an earlier bind
            // read.
            if (view == null || config == null) {
                return;
            }
            tag = read(view, config.getTagConfig());
            creativeId = read(view, config.getCidConfig());
        }

        public final String read(Object view, RefStringConfigAdNetworksDetails details) {
            if (details == null) {
                return null;
            }
            // The search depth comes from the config entry for this mediator SDK and the banner
            // format; a fetch that finds nothing yields null.
            ReflectedObject<String> found = AdDataFetcher.fetch(CacheType.UNCACHEABLE, view, details.getKey(), false, details.getMl(), details.getActualMd(mediatorSdk, AdFormat.BANNER));
            return found != null ? found.getValue() : null;
        }

        @Override
        public Object getData() {
            // The tag is both the data and the markup, so getData and getHtmlMarkup always agree.
            return tag;
        }

        @Override
        public String getHtmlMarkup() {
            return tag;
        }

        @Override
        public String getCreativeId() {
            return creativeId;
        }

        @Override
        public void release() {
            tag = null;
            // After release, getCreativeId and getHtmlMarkup give null until a bind with a live
            // view reads them again.
            creativeId = null;
        }
    }

    /** The handle of one loaded Unity banner: the view (held weakly), its mediator data and its data. */
    public static class UnityBannerHandle extends AdWrapper3 {
        public final WeakReference<Object> viewRef;
        public final AdInfo2 adInfo;
        public final UnityBannerData data;

        public UnityBannerHandle(Object view, AdInfo2 adInfo, UnityBannerData data) {
            this.viewRef = new WeakReference<>(view);
            this.adInfo = adInfo;
            this.data = data;
        }

        @Override
        public void onActivityAttached(Activity activity) {
        }

        @Override
        public AdSdk getSdkType() {
            return AdSdk.UNITY;
        }

        @Override
        public ViewGroup getParentView() {
            // Only a view that is a ViewGroup is returned; any other object, or a collected one,
            // gives null.
            return viewRef.get() instanceof ViewGroup ? (ViewGroup) viewRef.get() : null;
        }

        @Override
        public AdData2 getAdHolder() {
            return data;
        }

        @Override
        public AdMarkupType getSettings() {
            return null;
        }

        @Override
        public String getCreativeId() {
            return data.getCreativeId();
        }

        @Override
        public String getPlacementId() {
            // The placement id is the ad unit id, the same value getAdUnitId returns.
            return adInfo.getAdUnitId();
        }

        @Override
        public String getAdId() {
            // The ad id is the bid response of the mediator data.
            return adInfo.getBidResponse();
        }

        @Override
        public void onAdLoaded(Object view) {
            // This binds the view passed here, not viewRef, so creativeId and tag come from this
            // call's view.
            data.bindReference(new WeakReference<>(view));
        }

        @Override
        public BannerSize getAdSize() {
            return adInfo.getAdSize(AdFormat.BANNER);
        }

        @Override
        public String getAdUnitId() {
            return adInfo.getAdUnitId();
        }

        @Override
        public boolean isDestroyed() {
            // Returns true once the view is collected or release has cleared viewRef.
            return viewRef.get() == null;
        }

        @Override
        public AdSdk getAdSdk() {
            return adInfo.getAdSdk();
        }

        @Override
        public String getAdMarkup(Object ad) {
            return data.getHtmlMarkup();
        }

        @Override
        public void release() {
            // Clears the data, the view reference and the mediator data together; after this
            // isDestroyed is true.
            data.release();
            viewRef.clear();
            adInfo.clear();
        }
    }
}
