/*
 * Wraps a GAM rewarded ad object for verification. The constructor keeps the ad as a weak
 * container reference and builds a MediationValueExtractor from the same config, SDK, format and
 * placement. When the ad loads, the extractor is bound to that reference and the cached markup
 * value is dropped. getAdMarkup resolves a string from the mediated loader through the config,
 * pulls one parameter out of it with the config's current regex, and caches a non-empty result
 * until the next load or release. Most identity getters delegate to the AdInfo2 source.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GamRewardedAdVerifier extends ForegroundAwareAd {
    public final MediationValueExtractor processor;
    public final AdInfo2 adSource;
    public final AdNetworkConfig9 adConfig;
    /**
     * Holds the output of extractParam, which getAdMarkup reuses while it is non-empty; onAdLoaded
     * and release set it back to null.
     */
    public String cachedResult;

    public GamRewardedAdVerifier(Object adObject, List<String> activityClassNames, AdInfo2 adSource, AdNetworkConfig9 adConfig, AdFormat format, CacheType adPlacement, EventBus eventBus) {
        super(activityClassNames, eventBus);
        // A weak reference means this wrapper does not keep the ad object alive; onAdLoaded later
        // hands the same reference to the extractor.
        setContainerRef(new WeakReference<Object>(adObject));
        this.adSource = adSource;
        this.adConfig = adConfig;
        processor = new MediationValueExtractor(adConfig, adSource.getAdSdk(), format, adPlacement);
    }

    @Override
    public void release() {
        super.release();
        cachedResult = null;
        adSource.clear();
    }

    @Override
    public AdSdk getSdkType() {
        return AdSdk.GAM;
    }

    @Override
    public String getAdUnitId() {
        return adSource.getAdUnitId();
    }

    @Override
    public AdData2<?> getAdHolder() {
        return processor;
    }

    @Override
    public String getCreativeId() {
        // Uses the extractor's HTML markup as the creative id value.
        if (processor != null) {
            return processor.getHtmlMarkup();
        }
        return null;
    }

    public String getClickUrl() {
        return null;
    }

    @Override
    public String getPlacementId() {
        // The bid response from the ad source serves as the placement id.
        return adSource.getBidResponse();
    }

    public String getVideoUrl() {
        return null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (processor != null && getContainerRef() != null) {
            processor.bindReference(getContainerRef());
        }
        // Clearing after binding forces the next getAdMarkup to resolve again against the newly
        // loaded ad.
        cachedResult = null;
    }

    @Override
    public BannerSize getAdSize() {
        return adSource.getAdSize(AdFormat.REWARDED);
    }

    @Override
    public AdSdk getAdSdk() {
        return adSource.getAdSdk();
    }

    @Override
    public String getAdMarkup(Object mediatedLoader) {
        // Null and empty both count as not cached, so a lookup that produced nothing is tried
        // again on every call.
        if (!TextUtils.isEmpty(cachedResult)) return cachedResult;
        String result = adConfig.resolveCid(mediatedLoader, getAdSdk(), AdFormat.REWARDED);
        // When the config resolves nothing, the cache is left as it was, which here is null or
        // empty.
        if (result != null) {
            this.cachedResult = extractParam(result);
        }
        return this.cachedResult;

    }

    public void clearState() {

    }

    // Returns the value after '=' in the first match of the configured pattern
    public final String extractParam(String markup) {
        // The regex is compiled on every call from whichever cid entry the config currently
        // reports.
        Pattern pattern = Pattern.compile(adConfig.getCurrentCid().getReg());
        Matcher matcher = pattern.matcher(markup);

        if (matcher.find()) {
            String match = matcher.group(0);
            if (match != null) {
                // Example: a match "cid=123" splits into "cid" and "123" and returns "123"; "cid="
                // yields one part because trailing empty strings are dropped, so it returns null;
                // "a=b=c" returns "b".
                String[] parts = match.split("=");
                return parts.length > 1 ? parts[1] : null;
            } else {
                return null;
            }
        }
        return null;
    }
}
