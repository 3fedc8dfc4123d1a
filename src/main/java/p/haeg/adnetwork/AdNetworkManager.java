/*
 * Keeps one shared manager that loads ad network support settings from ConfigRegistry's SDK holder
 * and builds configuration objects for each network and format on demand. The constructor and
 * reset load the native-support JSON, the ad-support JSON and the adapters list, derive the
 * no-native flag, push these to AdapterManager, and then prepare the size and split configs.
 * getAdapter and getFormatAdapter read two nested caches keyed first by AdSdk and then by
 * AdFormat. On a miss they call createAdapter or createFormatAdapter, which build the object from
 * that network's JSON and store it. reset holds the shared lock while it clears the caches and
 * reloads everything.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.adapter.AdapterMismatchListener;
import com.mibefen.sdk.configuration.model.AdapterStatus;
import com.mibefen.sdk.configuration.model.adapter.RefAdapterConfigDetails;
import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ad network support configuration and caches the per-network, per-format configuration objects.
 */
@Instrumented
public class AdNetworkManager {

    /**
     * Used only to parse each element of the "adapters" array into a RefAdapterConfigDetails.
     */
    public final Gson gson = new GsonBuilder().create();
    /**
     * volatile, so a thread that sees a non-null value in getInstance's unlocked check also sees
     * the fully constructed object, as double-checked locking needs.
     */
    public static volatile AdNetworkManager instance;
    /**
     * A network key may map to null, placed there by getAdapter, until createAdapter swaps in a
     * real map. Inner values may also be null, as for the combination the MESON branch leaves
     * empty.
     */
    public final Map<AdSdk, Map<AdFormat, Object>> adapterCache = new HashMap<>();
    /**
     * Same two-level shape as adapterCache. Here null values stay cached for any format that
     * createFormatAdapter's switch does not build.
     */
    public final Map<AdSdk, Map<AdFormat, MediationConfigHolder>> formatAdapterCache = new HashMap<>();
    /**
     * Keyed by lower-case network name. validateAdapter reads each value as a JSONArray and only
     * checks that it is present.
     */
    public JSONObject nativeAdSupport;
    /**
     * Keyed by lower-case network name with boolean values, as read by isNetworkEnabled.
     */
    public JSONObject adSupported;
    public AdSizeConfig loader;
    public SplitConfig splConfig;
    /**
     * Holds one entry per AdFormat. If the "adapters" array has two entries for one format, the
     * later entry replaces the earlier one.
     */
    public final Map<AdFormat, RefAdapterConfigDetails> adapterConfigs = new HashMap<>();

    /**
     * One static lock guards both singleton creation and reset, so a reset cannot overlap the
     * first construction.
     */
    public static final Object lock = new Object();
    /**
     * Starts true and is recomputed by updateNativeFlag on every load.
     */
    public boolean noNativeSupport = true;

    /**
     * When called with false, nothing is loaded: adSupported, nativeAdSupport, loader and
     * splConfig stay null and adapterConfigs stays empty until reset fills them.
     */
    public AdNetworkManager(boolean applyDefaultConfig) {
        if (applyDefaultConfig) {
            // The two support JSON loads must come before updateNativeFlag and applyConfig,
            // because both read the fields these loads set.
            loadNativeAdSupport();
            loadAdSupport();
            loadAdapterConfigs();
            // This receives the flag as computed by updateNativeFlag from the support just loaded.
            updateNativeFlag();
            // No action is passed, so construction only forwards the support settings to
            // AdapterManager and queues nothing.
            applyConfig(noNativeSupport, null);
            initLoader();
            loadSplConfig();
        }
    }

    /**
     * The flag only counts on the call that creates the instance. For example, if
     * getInstance(false) runs first, a later getDefaultInstance returns that same unloaded
     * instance.
     */
    public static AdNetworkManager getInstance(boolean applyDefaultConfig) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdNetworkManager(applyDefaultConfig);
                }
            }
        }
        return instance;
    }

    /** The default instance, as getDefaultInstance gives it. */
    public static AdNetworkManager getInstance() {
        return getDefaultInstance();
    }

    public static AdNetworkManager getDefaultInstance(){
        return getInstance(true);
    }

    public String getAdapterVersion(AdSdk network) {
        return AdapterManager.INSTANCE.getAdapterVersion(network);
    }

    /**
     * Trace for (FACEBOOK, BANNER) on an empty cache: the network key is absent, so a null
     * placeholder is stored, the map is null, and createAdapter builds and caches the object. The
     * next call finds it and returns it from the cache. A combination that createAdapter rejects
     * returns null and is not stored, so every later call tries to build it again.
     */
    public Object getAdapter(AdSdk network, AdFormat format) {
        if (!adapterCache.containsKey(network)) {
            adapterCache.put(network, null);
        }
        Map<AdFormat, Object> adapterMap = adapterCache.get(network);
        if (adapterMap == null || !adapterMap.containsKey(format)) {
            return createAdapter(network, format);
        }
        return adapterCache.get(network).get(format);
    }

    /**
     * Delegates to the SplitConfig that loadSplConfig creates and fills from the "spl" array.
     */
    public Pattern getPattern() {
        return splConfig.getPattern();
    }

    /**
     * Keeps an existing loader and reloads its default sizes, so reset refreshes the same
     * AdSizeConfig instead of replacing it.
     */
    public final void initLoader() {
        if (loader == null) {
            loader = new AdSizeConfig();
        }
        loader.loadDefaultSizes();
    }

    public final void loadAdSupport() {
        try {
            adSupported = ConfigRegistry.INSTANCE.getSdkHolder().getJsonObject("ad_supported");
        } catch (Exception e) {
            adSupported = new JSONObject();
            MibeFenLogger.logException(e);
        }
    }

    public final void loadAdapterConfigs() {
        // Only JSONException is caught. Entries parsed before a failing element stay in
        // adapterConfigs.
        try {
            JSONArray adapters = ConfigRegistry.INSTANCE.getSdkHolder().getJsonArray("adapters");

            for (int i = 0; i < adapters.length(); i++) {
                RefAdapterConfigDetails adapterConfig = GsonInstrumentation.fromJson(gson, adapters.get(i).toString(), RefAdapterConfigDetails.class);
                // The key comes from the parsed entry's own ad format, not from its position in
                // the array.
                adapterConfigs.put(adapterConfig.getAdFormat(), adapterConfig);
            }

        } catch (JSONException e) {
            MibeFenLogger.logException(e);
        }
    }

    public final void loadNativeAdSupport() {
        try {
            nativeAdSupport = ConfigRegistry.INSTANCE.getSdkHolder().getJsonObject("native_ad_support");
        } catch (Exception e) {
            // With an empty object, updateNativeFlag sets noNativeSupport to true and
            // validateAdapter rejects every network at its native-support check.
            nativeAdSupport = new JSONObject();
            MibeFenLogger.logException(e);
        }
    }

    /**
     * Reuses the same SplitConfig and reloads its contents from the "spl" array on each call.
     */
    public final void loadSplConfig() {
        if (splConfig == null) {
            splConfig = new SplitConfig();
        }
        splConfig.load(ConfigRegistry.INSTANCE.getSdkHolder().getJsonArray("spl"));
    }

    /**
     * True once at least one "adapters" entry has been parsed. validateAdapter reports this value
     * in its not-supported event.
     */
    public boolean hasAdapterConfigs(){
        return this.adapterConfigs.size() > 0;
    }

    public long getCacheTimeoutMillis() {
        // Converts hours to milliseconds, for example 24 × 60 × 60 × 1000 = 86,400,000.
        return ConfigRegistry.INSTANCE.getBlockListConfig().getCacheTimeoutHours() * 60 * 60 * 1000L;
    }

    public boolean isNetworkEnabled(AdSdk network) {
        if (adSupported == null) {
            return false;
        }
        // A network whose lower-case name is missing from adSupported counts as disabled.
        return adSupported.optBoolean(network.getLowerCaseName(), false);
    }

    public final void updateNativeFlag() {
        // For example, {} or a null object gives true, and an object with any key gives false.
        noNativeSupport = nativeAdSupport == null || nativeAdSupport.length() < 1;
    }

    /**
     * Applies three checks in order: the network is enabled, nativeAdSupport has an array for it,
     * and its adapter status is COMPLETE. The first two fail quietly apart from a debug log. Only
     * the status check reports a version mismatch and logs an event.
     */
    public boolean validateAdapter(AdSdk network, AdFormat format) {
        if (!isNetworkEnabled(network)) {
            if (SdkCore.INSTANCE.isDebugMode()) {
                MibeFenLogger.logSevere("Ad Network[" + network.getDisplayName() + "+ Ad Format[" + format + "] is disabled!");
            }
            return false;
        }

        JSONArray networkSupport = nativeAdSupport.optJSONArray(network.getLowerCaseName());
        if (networkSupport == null) {
            return false;
        }

        String adapterVersion = getAdapterVersion(network);
        AdapterStatus adapterStatus = AdapterManager.INSTANCE.getAdapterStatus(network);

        // Any status other than COMPLETE rejects the adapter, whatever version string
        // getAdapterVersion returned.
        if (adapterStatus != AdapterStatus.COMPLETE){
            UanManager.INSTANCE.reportVersionMismatch(network, format);
            AdData4 baseEventParams = new AdData4("", network);
            baseEventParams.setAdFormat(format);

            // The event records the network, adapter version, format and SdkCore flags.
            // hasAdapterConfigs is read through getDefaultInstance rather than this.
            AdLogger.logEventWithData(ErrorType.AD_NETWORK_NOT_SUPPORTED,"Do not support Ad Network: " + network.getDisplayName() +
                    "\nWith Version: " + adapterVersion + "\nOn AH Version: 2.30.0" +
                    "\nAd Format: " + format + "\nIs Fresh Install: " + SdkCore.INSTANCE.getBlacklistEnabled() +
                    "\nIs Initialization Done: " + SdkCore.INSTANCE.getInitializing() + "\nAdapter Loaded? " + getDefaultInstance().hasAdapterConfigs(),
                    baseEventParams);

            if (SdkCore.INSTANCE.isDebugMode()) {
                MibeFenLogger.logSevere("Version of Ad Network[" + network.getDisplayName() + "] with Ad Format[" + format + "] is not supported!");
            }
            return false;
        }
        return true;
    }

    /**
     * Any format outside the five cases leaves adapter null, and that null is still cached.
     * getFormatAdapter then returns null from the cache without calling this method again.
     * createAdapter differs here: it returns before caching.
     */
    public final MediationConfigHolder createFormatAdapter(AdSdk network, AdFormat format) {
        MediationConfigHolder adapter = null;
        switch (format) {
            case BANNER -> {
                adapter = new BannerConfig3(this.getNetworkConfig(network));
            }
            case NATIVE -> {
                adapter = new NativeConfig2(this.getNetworkConfig(network));
            }
            case INTERSTITIAL -> {
                adapter = new InterstitialAdapter2(this.getNetworkConfig(network));
            }
            case REWARDED, REWARDED_INTERSTITIAL -> {
                adapter = new RewardedAdConfig3(this.getNetworkConfig(network));
            }
        }
        // Replaces the null placeholder that getFormatAdapter stores for a new network with a real
        // map.
        if (formatAdapterCache.get(network) == null) {
            formatAdapterCache.put(network, new HashMap<>());
        }
        formatAdapterCache.get(network).put(format, adapter);
        return adapter;
    }

    /**
     * Same lookup as getAdapter, but the objects come from getNetworkConfig and are selected by
     * format only.
     */
    public MediationConfigHolder getFormatAdapter(AdSdk network, AdFormat format) {
        if (!formatAdapterCache.containsKey(network)) {
            formatAdapterCache.put(network, null);
        }
        Map<AdFormat, MediationConfigHolder> adapterMap = formatAdapterCache.get(network);
        if (adapterMap == null || !adapterMap.containsKey(format)) {
            return createFormatAdapter(network, format);
        }
        return formatAdapterCache.get(network).get(format);
    }

    /**
     * Clearing both caches first makes the next getAdapter or getFormatAdapter call rebuild its
     * objects from the freshly loaded JSON. The reload then runs in the same order as the
     * constructor, so AdapterManager receives the new support data before the action is queued.
     */
    public void reset(Runnable action) {
        synchronized (lock) {
            this.adapterCache.clear();
            this.formatAdapterCache.clear();
            this.loadNativeAdSupport();
            this.loadAdSupport();
            // adapterConfigs is cleared first, so a format missing from the new "adapters" array
            // has no entry, as in a fresh instance.
            this.adapterConfigs.clear();
            this.loadAdapterConfigs();
            this.updateNativeFlag();
            this.applyConfig(noNativeSupport, action);
            this.initLoader();
            this.loadSplConfig();
        }
    }

    /**
     * Has the same body as getNetworkDefaults. Both return the network's JSON from
     * ConfigRegistry's SDK config.
     */
    public final JSONObject getNetworkConfig(AdSdk network) {
        return ConfigRegistry.INSTANCE.getSdkConfig().getAdSdkJson(network);
    }

    public int getMaxStats() {
        // 5 is passed as the fallback for the "dp_max_stats" key.
        return ConfigRegistry.INSTANCE.getSdkHolder().getInt("dp_max_stats", 5);
    }

    public AdSizeConfig getLoader() {
        return loader;
    }

    /**
     * The noNativeSupport parameter shadows the field of the same name. Both callers pass the
     * field itself.
     */
    public final void applyConfig(boolean noNativeSupport, Runnable action) {
        // Skipped when adSupported is null or empty, so a failed ad-support load leaves
        // AdapterManager's previous configuration in place.
        if (adSupported != null && adSupported.length() > 0) {
            AdapterManager.INSTANCE.applyConfig(nativeAdSupport, adSupported, noNativeSupport);
        }
        if (action != null) {
            // The action is wrapped in SafeTask and handed to AdTaskExecutor instead of being run
            // inline, after AdapterManager has been updated.
            AdTaskExecutor.getInstance().execute(new SafeTask(action::run));
        }
    }

    public long getConfigExpiryMillis() {
        // Converts days to milliseconds, for example 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        return ConfigRegistry.INSTANCE.getBlockListConfig().getConfigExpiryDays() * 24 * 60 * 60 * 1000L;
    }

    public void setMismatchListener(AdapterMismatchListener listener) {
        AdapterManager.INSTANCE.setAdapterMismatchListener(listener);
    }

    /**
     * Maps an adapter name to a network through the adapter config for the given format. A null or
     * empty name returns NONE, and so does a format with no config.
     */
    public AdSdk resolveAdSdk(AdSdk fallbackNetwork, String adapterName, AdFormat adFormat) {
        if (TextUtils.isEmpty(adapterName)) {
            return AdSdk.NONE;
        }

        if (adapterConfigs.containsKey(adFormat)) {
            AdSdk retrievedAdSdk = adapterConfigs.get(adFormat).getAdSdkByAdapterName(adapterName);

            // ADMOB and GAM count as interchangeable. If the caller's fallback is ADMOB and the
            // config names GAM, the result is ADMOB, and the reverse also holds. Every other
            // pairing returns the looked-up network.
            if (fallbackNetwork == AdSdk.ADMOB && retrievedAdSdk == AdSdk.GAM ||
                    fallbackNetwork == AdSdk.GAM && retrievedAdSdk == AdSdk.ADMOB) {
                return fallbackNetwork;
            }

            return retrievedAdSdk;
        }

        return AdSdk.NONE;
    }

    /**
     * Picks the class by network and then by format, each built from that network's JSON. Any
     * combination without a case returns null before the cache is touched.
     */
    public final Object createAdapter(AdSdk adSdk, AdFormat adFormat) {
        Object adapter = null;
        switch (adSdk) {
            case ADCOLONY:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerConfig2(this.getNetworkDefaults(AdSdk.ADCOLONY));
                    case INTERSTITIAL -> adapter = new InterstitialAdParams(this.getNetworkDefaults(AdSdk.ADCOLONY));
                    case REWARDED -> adapter = new RewardedAdJson(this.getNetworkDefaults(AdSdk.ADCOLONY));
                    default -> {
                        return null;
                    }
                }
                break;
            case AMAZON:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig3(this.getNetworkDefaults(AdSdk.AMAZON));
                    default -> {
                        return null;
                    }
                }
                break;
            // MAX and APPLOVIN share classes and APPLOVIN's JSON. The result is still cached under
            // the requested key, so each of the two gets its own instance.
            case MAX, APPLOVIN:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig6(this.getNetworkDefaults(AdSdk.APPLOVIN));
                    case INTERSTITIAL -> adapter = new InterstitialConfig2(this.getNetworkDefaults(AdSdk.APPLOVIN));
                    case REWARDED -> adapter = new AppLovinRewardedAdConfig(this.getNetworkDefaults(AdSdk.APPLOVIN));
                    case NATIVE -> adapter = new AppLovinNativeAdConfig(this.getNetworkDefaults(AdSdk.APPLOVIN));
                    default -> {
                        return null;
                    }
                }
                break;
            case FACEBOOK:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerNetworkConfig(this.getNetworkDefaults(AdSdk.FACEBOOK));
                    case INTERSTITIAL -> adapter = new InterstitialConfig3(this.getNetworkDefaults(AdSdk.FACEBOOK));
                    case REWARDED -> adapter = new FacebookRewardedAdapter(this.getNetworkDefaults(AdSdk.FACEBOOK));
                    case NATIVE -> adapter = new NativeConfig(this.getNetworkDefaults(AdSdk.FACEBOOK));
                    default -> {
                        return null;
                    }
                }
                break;
            case ADMOB:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerJsonConfig(this.getNetworkDefaults(AdSdk.ADMOB));
                    case INTERSTITIAL -> adapter = new VideoDetailsBinding(this.getNetworkDefaults(AdSdk.ADMOB));
                    case REWARDED -> adapter = new AdMobRewardedConfig(this.getNetworkDefaults(AdSdk.ADMOB));
                    case NATIVE -> adapter = new NativeAdConfig6(this.getNetworkDefaults(AdSdk.ADMOB));
                    case REWARDED_INTERSTITIAL -> adapter = new AdMobRewardedInterstitialConfig(this.getNetworkDefaults(AdSdk.ADMOB));
                    default -> {
                        return null;
                    }
                }
                break;
            case CHARTBOOST:
                switch (adFormat) {
                    case BANNER -> adapter = new AdNetworkConfig12(this.getNetworkDefaults(AdSdk.CHARTBOOST));
                    case INTERSTITIAL -> adapter = new InterstitialConfig9(this.getNetworkDefaults(AdSdk.CHARTBOOST));
                    case REWARDED -> adapter = new RewardedConfig(this.getNetworkDefaults(AdSdk.CHARTBOOST));
                    default -> {
                        return null;
                    }
                }
                break;
            case IRONSOURCE:
                switch (adFormat) {
                    case BANNER -> adapter = new IronSourceBannerConfig(this.getNetworkDefaults(AdSdk.IRONSOURCE));
                    case INTERSTITIAL -> adapter = new IronSourceInterstitialConfig(this.getNetworkDefaults(AdSdk.IRONSOURCE));
                    case REWARDED -> adapter = new RewardedConfig4(this.getNetworkDefaults(AdSdk.IRONSOURCE));
                    default -> {
                        return null;
                    }
                }
                break;
            case GAM:
                switch (adFormat) {
                    case BANNER -> adapter = new GamAdapter(this.getNetworkDefaults(AdSdk.GAM));
                    case INTERSTITIAL -> adapter = new GamInterstitialConfig(this.getNetworkDefaults(AdSdk.GAM));
                    case REWARDED -> adapter = new GamRewardedConfig(this.getNetworkDefaults(AdSdk.GAM));
                    case NATIVE -> adapter = new GamNativeConfig(this.getNetworkDefaults(AdSdk.GAM));
                    case REWARDED_INTERSTITIAL -> adapter = new GamRewardedInterstitialConfig(this.getNetworkDefaults(AdSdk.GAM));
                    default -> {
                        return null;
                    }
                }
                break;
            case FYBER:
                switch (adFormat) {
                    case BANNER -> adapter = new FyberBannerConfig(this.getNetworkDefaults(AdSdk.FYBER));
                    case INTERSTITIAL -> adapter = new InterstitialConfig6(this.getNetworkDefaults(AdSdk.FYBER));
                    case REWARDED -> adapter = new RewardedConfig3(this.getNetworkDefaults(AdSdk.FYBER));
                    default -> {
                        return null;
                    }
                }
                break;
            case MINTEGRAL:
                switch (adFormat) {
                    case BANNER -> adapter = new MintegralBannerConfig(this.getNetworkDefaults(AdSdk.MINTEGRAL));
                    case INTERSTITIAL -> adapter = new InterstitialConfig(this.getNetworkDefaults(AdSdk.MINTEGRAL));
                    case REWARDED -> adapter = new RewardedConfig2(this.getNetworkDefaults(AdSdk.MINTEGRAL));
                    case NATIVE -> adapter = new NativeAdConfig2(this.getNetworkDefaults(AdSdk.MINTEGRAL));
                    default -> {
                        return null;
                    }
                }
                break;
            case PANGLE:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig(this.getNetworkDefaults(AdSdk.PANGLE));
                    case INTERSTITIAL -> adapter = new InterstitialConfig4(this.getNetworkDefaults(AdSdk.PANGLE));
                    case REWARDED -> adapter = new RewardedUrlsConfig(this.getNetworkDefaults(AdSdk.PANGLE));
                    case NATIVE -> adapter = new NativeAdConfig4(this.getNetworkDefaults(AdSdk.PANGLE));
                    default -> {
                        return null;
                    }
                }
                break;
            case UNITY:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerConfig(this.getNetworkDefaults(AdSdk.UNITY));
                    case INTERSTITIAL -> adapter = new UnityInterstitialConfig(this.getNetworkDefaults(AdSdk.UNITY));
                    case REWARDED -> adapter = new UnityRewardedConfig(this.getNetworkDefaults(AdSdk.UNITY));
                    default -> {
                        return null;
                    }
                }
                break;
            case VUNGLE:
                switch (adFormat) {
                    case BANNER -> adapter = new VungleAdapter(this.getNetworkDefaults(AdSdk.VUNGLE));
                    case INTERSTITIAL -> adapter = new InterstitialAdConfig(this.getNetworkDefaults(AdSdk.VUNGLE));
                    case REWARDED -> adapter = new VungleRewardedConfig(this.getNetworkDefaults(AdSdk.VUNGLE));
                    case NATIVE -> adapter = new NativeAdConfig3(this.getNetworkDefaults(AdSdk.VUNGLE));
                    default -> {
                        return null;
                    }
                }
                break;
            case MESON:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerConfigDetails(this.getNetworkDefaults(AdSdk.MESON));
                    case INTERSTITIAL -> adapter = new AdNetworkConfigs(this.getNetworkDefaults(AdSdk.MESON));
                    case REWARDED -> adapter = new AdNetworkConfig2(this.getNetworkDefaults(AdSdk.MESON));
                    // Native is cached as null for this network
                    case NATIVE -> {
                    }
                    default -> {
                        return null;
                    }
                }
                break;
            case BIGO_ADS:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerMediatorData(this.getNetworkDefaults(AdSdk.BIGO_ADS));
                    case INTERSTITIAL -> adapter = new InterstitialConfig8(this.getNetworkDefaults(AdSdk.BIGO_ADS));
                    case REWARDED -> adapter = new RewardedJsonConfig(this.getNetworkDefaults(AdSdk.BIGO_ADS));
                    case NATIVE -> adapter = new NativeLandingPageConfig(this.getNetworkDefaults(AdSdk.BIGO_ADS));
                    default -> {
                        return null;
                    }
                }
                break;
            case YANDEX:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig2(this.getNetworkDefaults(AdSdk.YANDEX));
                    case INTERSTITIAL -> adapter = new InterstitialConfig5(this.getNetworkDefaults(AdSdk.YANDEX));
                    case REWARDED -> adapter = new RewardedAdSettings(this.getNetworkDefaults(AdSdk.YANDEX));
                    default -> {
                        return null;
                    }
                }
                break;
            case BID_MACHINE:
                switch (adFormat) {
                    // Banner and interstitial pass the lower-case format name, such as "banner".
                    // Rewarded passes the literal "rewarded".
                    case BANNER -> adapter = new AdNetworkConfigParser(this.getNetworkDefaults(AdSdk.BID_MACHINE), adFormat.name().toLowerCase());
                    case INTERSTITIAL -> adapter = new PlayerPollerConfig(this.getNetworkDefaults(AdSdk.BID_MACHINE), adFormat.name().toLowerCase());
                    case REWARDED -> adapter = new PlayerPollerConfig(this.getNetworkDefaults(AdSdk.BID_MACHINE), "rewarded");
                    case NATIVE -> adapter = new NativeAdConfig(this.getNetworkDefaults(AdSdk.BID_MACHINE));
                    default -> {
                        return null;
                    }
                }
                break;
            case OPEN_WRAP_DFP:
                switch (adFormat) {
                    // One class serves all three formats, each built with its lower-case format
                    // name.
                    case BANNER, INTERSTITIAL, REWARDED -> adapter = new AdConfigParser(this.getNetworkDefaults(AdSdk.OPEN_WRAP_DFP), adFormat.name().toLowerCase());
                    default -> {
                        return null;
                    }
                }
                break;
            case NIMBUS:
                // Every format is accepted here, and each object is built with "banner".
                adapter = new AdNetworkConfig13(this.getNetworkDefaults(AdSdk.NIMBUS), "banner");
                break;
            case MYTARGET:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig5(this.getNetworkDefaults(AdSdk.MYTARGET));
                    case INTERSTITIAL -> adapter = new InterstitialConfigData(this.getNetworkDefaults(AdSdk.MYTARGET));
                    case REWARDED -> adapter = new RewardedAdConfig2(this.getNetworkDefaults(AdSdk.MYTARGET));
                    case NATIVE -> adapter = new NativeNetworkConfig(this.getNetworkDefaults(AdSdk.MYTARGET));
                    default -> {
                        return null;
                    }
                }
                break;
            case INMOBI:
                switch (adFormat) {
                    case BANNER -> adapter = new BannerAdConfig4(this.getNetworkDefaults(AdSdk.INMOBI));
                    case INTERSTITIAL -> adapter = new InterstitialConfig7(this.getNetworkDefaults(AdSdk.INMOBI));
                    case REWARDED -> adapter = new RewardedAdConfig4(this.getNetworkDefaults(AdSdk.INMOBI));
                    case NATIVE -> adapter = new InMobiNativeAdapterApi(this.getNetworkDefaults(AdSdk.INMOBI));
                    default -> {
                        return null;
                    }
                }
                break;
            case PREBID:
                switch (adFormat) {
                    case BANNER -> adapter = new GenericAdNetworkConfig(this.getNetworkDefaults(AdSdk.PREBID), "banner");
                    case INTERSTITIAL -> adapter = new GenericAdNetworkConfig(this.getNetworkDefaults(AdSdk.PREBID), "interstitial");
                    case REWARDED -> adapter = new GenericAdNetworkConfig(this.getNetworkDefaults(AdSdk.PREBID), "rewarded");
                    case NATIVE -> adapter = new NativeAdConfig5(this.getNetworkDefaults(AdSdk.PREBID));
                    default -> {
                        return null;
                    }
                }
                break;
            case LEVELPLAY:
                // Every format is accepted here with its lower-case name, for example
                // "rewarded_interstitial" for REWARDED_INTERSTITIAL.
                adapter = new AdNetworkConfig7(this.getNetworkDefaults(AdSdk.LEVELPLAY), adFormat.name().toLowerCase());
                break;
            case MOLOCO:
                switch (adFormat) {
                    case REWARDED -> adapter = new RewardedAdConfig(this.getNetworkDefaults(AdSdk.MOLOCO));
                    case INTERSTITIAL -> adapter = new InterstitialAdConfig2(this.getNetworkDefaults(AdSdk.MOLOCO));
                    default -> {
                        return null;
                    }
                }
                break;
            default:
                return null;
        }
        // Replaces getAdapter's null placeholder, or creates the map for a network seen for the
        // first time.
        if (adapterCache.get(adSdk) == null) {
            adapterCache.put(adSdk, new HashMap<>());
        }
        adapterCache.get(adSdk).put(adFormat, adapter);
        return adapter;
    }

    public final JSONObject getNetworkDefaults(AdSdk network) {
        return ConfigRegistry.INSTANCE.getSdkConfig().getAdSdkJson(network);
    }

}
