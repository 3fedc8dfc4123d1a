/*
 * Picks the ad SDK that will handle a mediated ad and builds the matching CachedAdHolder for that
 * ad's format. createAdapter resolves the SDK through resolveSdk only when none is preset and
 * stores it in mediatorData.selectedSdk. resolveAdapter then dispatches on the format to a
 * per-format create method, and each of those switches on selectedSdk. Banner, interstitial,
 * rewarded and native first try a bidding adapter. Configuration checks read
 * SdkCore.configuration.adUnits, a map from SDK to format to unit ids, while
 * UanManager.reportFailure records rejections and null means no holder.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * A factory class responsible for creating the appropriate `CachedAdHolder` implementations
 * based on the provided `AdNetworkParams`. This factory simplifies the creation process by centralizing
 * the logic for resolving and instantiating ad network adapters.
 */
internal object AdNetworkHandlerFactory {

    /**
     * A preset selectedSdk is used as is, and only NONE triggers resolveSdk. The result is null
     * either when resolveSdk rejects the ad or when resolveAdapter cannot build a holder.
     */
    fun createAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        val selectedSdk = if (adNetworkParams.mediatorData.selectedSdk == AdSdk.NONE) {
            with(adNetworkParams.mediatorData) {
                resolveSdk(
                    this.adSdk,
                    this.adUnitId,
                    this.hasBidResponse(),
                    adNetworkParams.sessionTag,
                    this.format
                )
            }
        } else {
            adNetworkParams.mediatorData.selectedSdk
        }

        if (selectedSdk != null && selectedSdk != AdSdk.NONE) {
            // The write-back must come before resolveAdapter, because every per-format factory
            // reads mediatorData.selectedSdk rather than taking the SDK as a parameter.
            adNetworkParams.mediatorData.selectedSdk = selectedSdk
            return resolveAdapter(adNetworkParams)
        } else {
            return null
        }
    }

    fun isAllowedForFormat(adSdk: AdSdk, adFormat: AdFormat): Boolean {
        // With no configuration loaded, or no ad units in it, every SDK is allowed for every format.
        val config = SdkCore.configuration ?: return true
        // When adUnits is null or empty, only isSdkInConfig decides. Otherwise the SDK also needs
        // an entry for this format. For example, APPLOVIN configured only for BANNER is refused
        // for REWARDED.
        return isSdkInConfig(adSdk) && (config.adUnits.isNullOrEmpty() || isFormatSupported(adSdk, adFormat))
    }

    /**
     * A bidding adapter from AdapterFactory, when one is produced, wins over the per-SDK table. A
     * null from it falls through to the switch. An SDK without a banner branch gives null, which
     * resolveAdapter reports as UNSUPPORTED_ADNETWORK.
     */
    fun createBannerAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        if (adNetworkParams.hasBidding()) {
            val bidding = AdapterFactory.createAdapter(
                AdFormat.BANNER,
                adNetworkParams
            )
            if (bidding != null) {
                return AdWrapper(bidding)
            }
        }

        return when (adNetworkParams.mediatorData.selectedSdk) {
            AdSdk.ADMOB -> AdMobNativeAdapter(adNetworkParams)
            AdSdk.GAM -> AdmobNativeAdapter(adNetworkParams)
            AdSdk.APPLOVIN -> AppLovinBannerAdapter(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostBannerFactory(adNetworkParams)
            AdSdk.FACEBOOK -> FacebookBannerAdapter3(adNetworkParams)
            AdSdk.ADCOLONY -> AdWrapper(AdLoadResult(adNetworkParams))
            AdSdk.INMOBI -> InMobiNativeAdapter(adNetworkParams)
            AdSdk.VUNGLE -> BannerAdNetworkAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> MaxNetworkAdapter(adNetworkParams)
            AdSdk.IRONSOURCE -> MaxRewardedProvider(adNetworkParams)
            AdSdk.FYBER -> AdViewFactory(adNetworkParams)
            AdSdk.AMAZON -> AmazonBidAdapter(adNetworkParams)
            AdSdk.MESON -> AdWrapper(MesonBannerAdapter(adNetworkParams))
            AdSdk.PREBID -> AdWrapper(
                RewardedAdapterFactory3().create(adNetworkParams)
            )
            AdSdk.OPEN_WRAP_DFP -> NoOpAdapter(adNetworkParams)
            AdSdk.PANGLE -> PangleBannerAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoMediationHandler(adNetworkParams)
            AdSdk.YANDEX -> YandexBannerAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetBannerAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> BannerObjectFactory(adNetworkParams)
            else -> null
        }
    }

    /**
     * Chooses the native wrapper by the runtime type of adReference, and each type gets its own
     * JSON cache id. The object and custom-object cache ids are the same in all three branches.
     * The wrapper is always paired with NativeAdJsonSerializer, so this never returns null.
     */
    fun createAdMobNativeAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder {
        val adObject = adNetworkParams.adReference
        val mediationDataContract = adNetworkParams.mediatorData
        val adSdk = mediationDataContract.selectedSdk
        val adWrapper = when (adObject) {
            is NativeAd -> {
                NativeAdAdapter(
                    adSdk, mediationDataContract, AdmobGamNativeAdReflectionIds(
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_JSON,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT
                    )
                )
            }

            is NativeCustomFormatAd -> {
                // GamNativeAdapter handles NativeCustomFormatAd, which uses the custom-format JSON
                // cache id.
                GamNativeAdapter(
                    adSdk, mediationDataContract, AdmobGamNativeAdReflectionIds(
                        CacheType.ADMOB_GAM_UNIFIED_CUSTOM_FORMAT_NATIVE_JSON,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT
                    )
                )
            }

            else -> {
                // The fallback covers a null adReference and any other type, using the non-unified
                // ADMOB_GAM_NATIVE_JSON id.
                NativeAdAdapter(
                    adSdk, mediationDataContract, AdmobGamNativeAdReflectionIds(
                        CacheType.ADMOB_GAM_NATIVE_JSON,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_OBJECT,
                        CacheType.ADMOB_GAM_UNIFIED_NATIVE_CUSTOM_OBJECT
                    )
                )
            }
        }
        return NativeAdapter(
            adNetworkParams,
            AdDataPair(NativeAdJsonSerializer(), adWrapper)
        )
    }

    /**
     * Follows the banner shape, with bidding tried first for INTERSTITIAL. This table has MOLOCO
     * and UNITY branches that the banner table lacks, and it has no AMAZON or MESON branch.
     */
    fun createInterstitialAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        if (adNetworkParams.hasBidding()) {
            val bidding = AdapterFactory.createAdapter(
                AdFormat.INTERSTITIAL,
                adNetworkParams
            )
            if (bidding != null) {
                return AdWrapper(bidding)
            }
        }
        return when (adNetworkParams.mediatorData.selectedSdk) {
            AdSdk.ADMOB -> AdMobInterstitialAdapter(adNetworkParams)
            AdSdk.GAM -> GamInterstitialAdapter(adNetworkParams)
            AdSdk.APPLOVIN -> AppLovinInterstitialAdapter(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostInterstitialNetwork(adNetworkParams)
            AdSdk.FACEBOOK -> FacebookInterstitialHandler(adNetworkParams)
            AdSdk.ADCOLONY -> AdWrapper(AdColonyInterstitialAdapter2(adNetworkParams))
            AdSdk.INMOBI -> InterstitialAdapter(adNetworkParams)
            AdSdk.VUNGLE -> VungleInterstitialAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> MintegralInterstitialObjectFinder(adNetworkParams)
            AdSdk.IRONSOURCE -> IronSourceInterstitialAdapter(adNetworkParams)
            AdSdk.FYBER -> AdWrapper(AdResponseBuilder().build(adNetworkParams))
            AdSdk.PREBID -> AdWrapper(AdapterSelector().create(adNetworkParams))
            AdSdk.OPEN_WRAP_DFP -> MediationAdSource(adNetworkParams)
            AdSdk.MOLOCO -> AdNetworkInterstitialAdapter(adNetworkParams)
            AdSdk.PANGLE -> InterstitialAdSource(adNetworkParams)
            AdSdk.BIGO_ADS -> InterstitialObjectFactory(adNetworkParams)
            AdSdk.YANDEX -> YandexInterstitialAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetInterstitialFactory(adNetworkParams)
            AdSdk.BID_MACHINE -> InterstitialAdNetwork(adNetworkParams)
            AdSdk.UNITY -> SdkAdNetworkAdapter(adNetworkParams)
            else -> null
        }
    }

    /**
     * Bidding is tried first for REWARDED, then the SDK table. As with interstitial, MOLOCO and
     * UNITY are covered and AMAZON and MESON are not, so those two give null.
     */
    fun createRewardedAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        if (adNetworkParams.hasBidding()) {
            val bidding = AdapterFactory.createAdapter(
                AdFormat.REWARDED,
                adNetworkParams
            )
            if (bidding != null) {
                return AdWrapper(bidding)
            }
        }
        return when (adNetworkParams.mediatorData.selectedSdk) {
            AdSdk.ADMOB -> RewardedAdNetwork(adNetworkParams)
            AdSdk.GAM -> RewardedAdFinder(adNetworkParams)
            AdSdk.APPLOVIN -> ApplovinRewardedAdNetwork(adNetworkParams)
            AdSdk.CHARTBOOST -> ChartboostRewardedAdapter(adNetworkParams)
            AdSdk.FACEBOOK -> RewardedVideoProvider(adNetworkParams)
            AdSdk.ADCOLONY -> AdWrapper(AdColonyRewardedAdapter(adNetworkParams))
            AdSdk.INMOBI -> InMobiRewardedAdapter(adNetworkParams)
            AdSdk.VUNGLE -> RewardedAdAdapter(adNetworkParams)
            AdSdk.MINTEGRAL -> RewardedAdProvider(adNetworkParams)
            AdSdk.IRONSOURCE -> AdDataResolver(adNetworkParams)
            AdSdk.FYBER -> FyberRewardedNetwork(adNetworkParams)
            AdSdk.PREBID -> AdWrapper(PrebidRewardedRenderingVastAdNetwork(adNetworkParams))
            AdSdk.OPEN_WRAP_DFP -> PassthroughAdNetwork(adNetworkParams)
            AdSdk.PANGLE -> PangleRewardedMetaDataExtractor(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoRewardedAdapter(adNetworkParams)
            AdSdk.UNITY -> IronSourceLevelPlayAdapter(adNetworkParams)
            AdSdk.MOLOCO -> FullscreenAdAdapter(adNetworkParams)
            AdSdk.YANDEX -> YandexRewardedAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetRewardedAdapter(adNetworkParams)
            AdSdk.BID_MACHINE -> LevelPlayBidMachineNetwork(adNetworkParams)
            else -> null
        }
    }

    /**
     * There is no bidding step here. Only ADMOB and GAM produce a holder, each wrapped in
     * AdWrapper, and every other SDK yields null.
     */
    fun createRewardedInterstitialAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        return when (adNetworkParams.mediatorData.selectedSdk) {
            AdSdk.ADMOB -> AdWrapper(AdmobRewardedInterstitialNetwork(adNetworkParams))
            AdSdk.GAM -> AdWrapper(GamRewardedInterstitialAdapter(adNetworkParams))
            else -> null
        }
    }

    /**
     * The bidding path builds an AdDataPair through createNativeAdHandler and wraps it in
     * NativeAdapter. A null pair falls back to the per-SDK table below.
     */
    fun createNativeAdapter(adNetworkParams: AdNetworkParams): CachedAdHolder? {
        if (adNetworkParams.hasBidding()) {
            val adDataPair = createNativeAdHandler(adNetworkParams)
            if (adDataPair != null) {
                return NativeAdapter(
                    adNetworkParams,
                    adDataPair
                )
            }
        }
        val adObject = adNetworkParams.adReference
        val mediationDataContract = adNetworkParams.mediatorData
        val adSdk = mediationDataContract.selectedSdk
        return when (adSdk) {
            // ADMOB and GAM share one path, which picks the wrapper from the ad object's runtime
            // type.
            AdSdk.ADMOB, AdSdk.GAM -> createAdMobNativeAdapter(adNetworkParams)
            // With a null adReference the pair carries a null wrapper, and a NativeAdapter is
            // still returned rather than null.
            AdSdk.APPLOVIN -> NativeAdapter(
                adNetworkParams,
                AdDataPair(
                    MaxNativeAdJsonConverter(), adObject?.let {
                        AppLovinNativeAd(
                            adObject,
                            mediationDataContract
                        )
                    }
                )
            )

            // The Facebook wrapper is built from the mediation data alone and does not receive
            // adObject.
            AdSdk.FACEBOOK -> NativeAdapter(
                adNetworkParams,
                AdDataPair(
                    NativeAdJsonSerializer2(), FacebookNativeAdWrapper(mediationDataContract)
                )
            )

            AdSdk.INMOBI -> InMobiNativeAdapter2(adNetworkParams)
            AdSdk.VUNGLE -> NativeAdapter3(adNetworkParams)
            AdSdk.MINTEGRAL -> NativeAdapter(
                adNetworkParams,
                AdDataPair(
                    AdJsonParser(),
                    MintegralNativeAd(adObject, mediationDataContract)
                )
            )

            AdSdk.PANGLE -> PangleNativeAdapter(adNetworkParams)
            AdSdk.BIGO_ADS -> BigoNativeAdapter(adNetworkParams)
            AdSdk.MYTARGET -> MyTargetNativeAd(adNetworkParams)
            AdSdk.BID_MACHINE -> NativeAdapter2(adNetworkParams)
            else -> null
        }
    }

    /**
     * Checks format support first, reporting UNSUPPORTED_ADFORMAT and returning null, then
     * dispatches by format. A null holder for a handled format is reported as
     * UNSUPPORTED_ADNETWORK against the selected SDK. Any Exception thrown along the way is logged
     * and turned into null.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun resolveAdapter(
        adNetworkParams: AdNetworkParams,
    ): CachedAdHolder? {
        try {
            if (!AdFormat.isSupported(adNetworkParams.mediatorData.format)) {
                UanManager.reportFailure(
                    UANFailureReason.UNSUPPORTED_ADFORMAT,
                    UANFailureReason.UNSUPPORTED_ADFORMAT.getDescription(adNetworkParams.mediatorData.format.toString()),
                    mediatorId = adNetworkParams.mediatorData.adSdk.id,
                    adNetworkId = adNetworkParams.mediatorData.selectedSdk.id
                )
                return null
            }
            // A format that passes isSupported but has no branch here returns null straight away,
            // without the UNSUPPORTED_ADNETWORK report below.
            val adCache =
                when (adNetworkParams.mediatorData.format) {
                    AdFormat.BANNER -> createBannerAdapter(
                        adNetworkParams
                    )

                    AdFormat.INTERSTITIAL -> createInterstitialAdapter(
                        adNetworkParams
                    )

                    AdFormat.REWARDED -> createRewardedAdapter(
                        adNetworkParams
                    )

                    AdFormat.REWARDED_INTERSTITIAL -> createRewardedInterstitialAdapter(
                        adNetworkParams
                    )

                    AdFormat.NATIVE -> createNativeAdapter(
                        adNetworkParams,
                    )

                    else -> return null
                }
            if (adCache == null) {
                adNetworkParams.mediatorData.selectedSdk.let { adSdk ->
                    UanManager.reportFailure(
                        UANFailureReason.UNSUPPORTED_ADNETWORK,
                        UANFailureReason.UNSUPPORTED_ADNETWORK.getDescription(adSdk.displayName),
                        adFormatId = adNetworkParams.mediatorData.format.id,
                        mediatorId = adNetworkParams.mediatorData.adSdk.id,
                        adNetworkId = adSdk.id
                    )
                }
            }
            return adCache
        } catch (e: Exception) {
            e.logException()
            return null
        }

    }

    /**
     * Hands the bidding data, session tag and NATIVE_AD markup type to AdapterFactory. A null
     * result sends createNativeAdapter to its per-SDK table.
     */
    fun createNativeAdHandler(adNetworkParams: AdNetworkParams): AdDataPair? {
        return AdapterFactory.createNativeAdapter(
            adNetworkParams.mediatorData,
            adNetworkParams.adReference,
            adNetworkParams.bidding,
            adNetworkParams.sessionTag,
            AdMarkupType.NATIVE_AD
        )
    }

    /**
     * Only the SDK keys of adUnits matter here; formats are checked separately by
     * isFormatSupported.
     */
    fun isSdkInConfig(adSdk: AdSdk): Boolean {
        val config = SdkCore.configuration
        return MediationUtils.isEmptyOrContains(
            config?.adUnits?.keys?.toTypedArray(), adSdk
        )
    }

    /**
     * A null configuration or null adUnits gives false, unlike isAllowedForFormat, which accepts
     * when there is no configuration. Map keys are unique, so filterKeys leaves at most one entry,
     * and any simply checks whether that SDK's format map contains the format.
     */
    fun isFormatSupported(adSdk: AdSdk, adFormat: AdFormat): Boolean {
        val configuration = SdkCore.configuration

        return configuration?.adUnits
            ?.filterKeys { it == adSdk }
            ?.values
            ?.any { adFormatMap ->
                adFormatMap.containsKey(adFormat)
            } ?: false
    }

    /**
     * Returns null rather than NONE for every rejection, so createAdapter needs a single null
     * check. Each rejection path reports its own reason, except the final validateAdapter check.
     */
    fun resolveSdk(
        sdk: AdSdk,
        id: String?,
        hasBidResponse: Boolean,
        sessionTag: String?,
        format: AdFormat,
    ): AdSdk? {
        // While SdkCore is idle, no SDK is resolved. The failure carries only the format and
        // mediator ids.
        if (SdkCore.isIdle()) {
            UanManager.reportFailure(
                UANFailureReason.INTEGRATION_ERROR,
                UANFailureReason.INTEGRATION_ERROR.getDescription(),
                adFormatId = format.id,
                mediatorId = sdk.id
            )
            return null
        } else {
            // With a bid response the mediator SDK itself is used. That skips config matching and
            // the publisher-ignore check, but not validateAdapter below.
            val resolvedSdk = if (!hasBidResponse) {
                // Configuration matches come before AdNetworkManager's own resolution. The ad unit
                // id is the value matched against the configured lists.
                val candidateSdk = findSupportingSdk(sdk, id, format)
                    ?: AdNetworkManager.getDefaultInstance().resolveAdSdk(sdk, sessionTag, format)
                // For example, mediator ADMOB with an id listed under APPLOVIN for this format
                // gives candidate APPLOVIN. It then passes only if isAllowedForFormat accepts
                // APPLOVIN.
                if (candidateSdk != null && candidateSdk != AdSdk.NONE) {
                    if (isAllowedForFormat(candidateSdk, format)) {
                        candidateSdk
                    } else {
                        UanManager.reportFailure(
                            UANFailureReason.PUBLISHER_ADNETWORK_IGNORE,
                            UANFailureReason.PUBLISHER_ADNETWORK_IGNORE.getDescription(candidateSdk.displayName),
                            adFormatId = format.id,
                            mediatorId = sdk.id,
                            adNetworkId = candidateSdk.id
                        )
                        // This is NONE, not null, so the final validation step turns it into null
                        // along with the other rejections.
                        AdSdk.NONE
                    }
                } else {
                    UanManager.reportFailure(
                        UANFailureReason.UNSUPPORTED_ADAPTER,
                        UANFailureReason.UNSUPPORTED_ADAPTER.getDescription(sessionTag ?: ""),
                        adFormatId = format.id,
                        mediatorId = sdk.id
                    )
                    AdSdk.NONE
                }
            } else {
                sdk
            }

            // Even an accepted SDK must pass AdNetworkManager.validateAdapter for this format, or null
            // is returned.
            return if (resolvedSdk != AdSdk.NONE && AdNetworkManager.getDefaultInstance()
                    .validateAdapter(resolvedSdk, format)
            ) {
                resolvedSdk
            } else {
                null
            }
        }
    }

    /**
     * Keeps the adUnits entries whose map lists this id under this format and takes the first in
     * the map's iteration order. A Google mediator keeps its own identity when the match is also
     * Google. For example, with sdk GAM, id u1 and adUnits {ADMOB: {BANNER: [u1]}}, the result is
     * GAM, while sdk MAX with the same configuration gets ADMOB.
     */
    fun findSupportingSdk(
        sdk: AdSdk, id: String?, format: AdFormat,
    ): AdSdk? {
        val configuration = SdkCore.configuration

        val filteredByFormat = configuration?.adUnits
            ?.filterValues { it.containsKey(format) }
            ?.filter { (_, formatMap) ->
                formatMap[format]?.contains(id) == true
            }

        // No match returns null, letting resolveSdk fall back to AdNetworkManager.resolveAdSdk.
        val topEntry = filteredByFormat?.entries?.firstOrNull() ?: return null

        return when {
            isGoogleSdk(sdk) && isGoogleSdk(topEntry.key) -> sdk
            else -> topEntry.key
        }
    }

    /**
     * Only ADMOB and GAM count, so findSupportingSdk lets either one stand in for the other.
     */
    fun isGoogleSdk(adSdk: AdSdk): Boolean {
        return (adSdk == AdSdk.ADMOB || adSdk == AdSdk.GAM)
    }
}
