/*
 * Chooses and builds the ad handler for a request from the mediation SDK and the ad format.
 * createAdapter dispatches by format to the banner, interstitial or rewarded builder, and
 * createNativeAdapter builds the native data pair; each builder then branches by SDK. For ADMOB
 * and MAX, a handler is built only when isBidderMatch finds a configured adapter name inside the
 * request's id. For GAM, a bid request from createBidRequest goes to one or more lookups, and the
 * response mapper they return builds the handler. SDKs without a branch yield null after calling
 * onUnsupportedFormat.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import java.lang.ref.WeakReference

/**
 * Factory for creating ad adapters based on the SDK and ad format.
 */
internal object AdapterFactory {

    /**
     * Each builder's fallback branch calls this for an SDK it does not handle. The body is empty,
     * so the call changes nothing.
     */
    fun onUnsupportedFormat(adFormat: AdFormat) {

    }

    /**
     * ADMOB and MAX build the same Prebid interstitial handler once their session tag matches a
     * configured adapter. GAM resolves its handler through the Prebid cache lookup keyed by the
     * GAM interstitial JSON cache type.
     */
    fun createInterstitialAdapter(sdk: AdSdk, adNetworkParams: AdNetworkParams): AdHandler2? {
        return when (sdk) {
            AdSdk.ADMOB -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.INTERSTITIAL)) {
                PrebidInterstitialAdNetworkFactory().create(adNetworkParams)
            } else null

            AdSdk.MAX -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.INTERSTITIAL)) {
                PrebidInterstitialAdNetworkFactory().create(adNetworkParams)
            } else null

            AdSdk.GAM -> {
                val match = PrebidCacheLookup(adNetworkParams).findResponseMapper(
                    createBidRequest(
                        CacheType.GAM_INTERSTITIAL_JSON, adNetworkParams
                    )
                )
                // When the lookup finds no mapper, the interstitial result is null.
                match?.map(adNetworkParams)
            }

            else -> null.also { onUnsupportedFormat(AdFormat.INTERSTITIAL) }
        }
    }

    /**
     * ADMOB and MAX both build the Prebid rewarded VAST handler, but each passes its own three
     * cache types for the webview, dialog and ExoPlayer paths. GAM goes through the Prebid cache
     * lookup with the GAM rewarded JSON cache type.
     */
    fun createRewardedAdapter(sdk: AdSdk, adNetworkParams: AdNetworkParams): AdHandler2? {
        return when (sdk) {
            AdSdk.ADMOB -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.REWARDED)) {
                PrebidMediationRewardedVastAdNetwork(
                    adNetworkParams, PrebidMediationRefIdParams(
                        CacheType.PREBID_ADMOB_REWARDED_VAST_WEBVIEW,
                        CacheType.PREBID_ADMOB_REWARDED_VAST_DIALOG,
                        CacheType.PREBID_ADMOB_REWARDED_VAST_EXOPLAYER
                    )
                )
            } else null

            AdSdk.MAX -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.REWARDED)) {
                PrebidMediationRewardedVastAdNetwork(
                    adNetworkParams, PrebidMediationRefIdParams(
                        CacheType.PREBID_MAX_REWARDED_VAST_WEBVIEW,
                        CacheType.PREBID_MAX_REWARDED_VAST_DIALOG,
                        CacheType.PREBID_MAX_REWARDED_VAST_EXOPLAYER
                    )
                )
            } else null

            AdSdk.GAM -> {
                val match = PrebidCacheLookup(adNetworkParams).findResponseMapper(
                    createBidRequest(
                        CacheType.GAM_REWARDED_JSON, adNetworkParams
                    )
                )
                match?.map(adNetworkParams)
            }

            else -> null.also { onUnsupportedFormat(AdFormat.REWARDED) }
        }
    }


    /**
     * Only BANNER, INTERSTITIAL and REWARDED are built here. Any other format, including NATIVE,
     * returns null; native ads go through createNativeAdapter instead.
     */
    fun createAdapter(adFormat: AdFormat, adNetworkParams: AdNetworkParams): AdHandler2? {
        val mediatorAdInfo = adNetworkParams.mediatorData
        val adHandler = when (adFormat) {
            AdFormat.BANNER -> createBannerAdapter(
                mediatorAdInfo.getAdSdk(), adNetworkParams
            )

            AdFormat.INTERSTITIAL -> createInterstitialAdapter(
                mediatorAdInfo.getAdSdk(), adNetworkParams
            )

            AdFormat.REWARDED -> createRewardedAdapter(mediatorAdInfo.getAdSdk(), adNetworkParams)
            else -> null
        }

        // Records the built handler's SDK as the selected SDK on the handler's own context, using
        // NONE when getSdk returns null. Nothing is recorded when no handler was built.
        adHandler?.adContext?.mediatorData
            ?.setSelectedSdk(adHandler.getSdk() ?: AdSdk.NONE)


        return adHandler
    }

    /**
     * ADMOB and MAX need a session-tag match and build an MRAID webview reflection adapter with
     * their own cache type. GAM tries three matchers in turn against a single shared bid request.
     */
    fun createBannerAdapter(sdk: AdSdk, adNetworkParams: AdNetworkParams): AdHandler2? {
        return when (sdk) {
            AdSdk.ADMOB -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.BANNER)) {
                PrebidReflectionAdapter(
                    adNetworkParams, PrebidMediationRefIdParams(
                        CacheType.PREBID_ADMOB_BANNER_MRAID_WEBVIEW
                    )
                )
            } else null

            AdSdk.MAX -> if (isBidderMatch(adNetworkParams.sessionTag, sdk, AdFormat.BANNER)) {
                // The selected SDK already stored on the mediator data decides the MAX banner
                // handler. AMAZON gets the Amazon banner network; any other value, NONE included,
                // gets the Prebid reflection adapter.
                val selectedSdk =
                    adNetworkParams.mediatorData.getSelectedSdk()
                when (selectedSdk) {
                    AdSdk.AMAZON -> AmazonBannerAdNetwork(adNetworkParams)
                    else -> PrebidReflectionAdapter(
                        adNetworkParams, PrebidMediationRefIdParams(
                            CacheType.PREBID_MAX_BANNER_MRAID_WEBVIEW
                        )
                    )
                }
            } else null

            AdSdk.GAM -> {
                val bidRequest = createBidRequest(CacheType.GAM_BANNER_JSON, adNetworkParams)
                // The first matcher that finds a response mapper wins
                for (matcher in listOf(
                    NimbusBidMatcher(adNetworkParams),
                    PrebidCacheLookup(adNetworkParams),
                    AmazonBannerHandler(adNetworkParams)
                )) {
                    // The same bid request object is passed to each matcher in order: Nimbus, then
                    // the Prebid cache, then Amazon.
                    val mapper = matcher.findResponseMapper(bidRequest)
                    if (mapper != null) {
                        // This return leaves createBannerAdapter directly, so the later matchers
                        // are never asked.
                        return mapper.map(adNetworkParams)
                    }
                }
                // Reached only when none of the three matchers returns a mapper.
                null
            }

            else -> null.also { onUnsupportedFormat(AdFormat.BANNER) }

        }
    }


    /**
     * Each call builds fresh params with a new AdVerificationHandler and a new EventBus on the
     * main scope. Each native branch therefore gets its own params instead of sharing one set.
     */
    fun createNativeParams(
        mediatorExtraData: AdInfo2, adObj: Any?, bidding: InAppBidding?
    ): AdNetworkParams {
        return AdNetworkParams(
            adUnitParams = AdVerificationHandler(),
            mediatorData = mediatorExtraData,
            adObject = adObj,
            eventBus = EventBus(ScopeProvider.getMainScope()),
            bidding = bidding,
        )
    }

    /**
     * Returns null whenever bidding is null. The bidder check uses the passed requestId, not a
     * session tag. ADMOB and MAX pair the Prebid native extractor with a PrebidAdObject whose
     * cache id resolver uses the SDK's own native UUID cache type.
     */
    fun createNativeAdapter(
        mediatorExtraData: AdInfo2,
        adObj: Any?,
        bidding: InAppBidding?,
        requestId: String?,
        nativeFormatClass: AdMarkupType
    ): AdDataPair? {
        return if (bidding != null) {
            return when (mediatorExtraData.getAdSdk()) {
                AdSdk.ADMOB -> {
                    if (isBidderMatch(
                            requestId,
                            mediatorExtraData.getAdSdk(),
                            AdFormat.NATIVE
                        )
                    ) {
                        AdDataPair(
                            PrebidNativeDataExtractor(),
                            PrebidAdObject(
                                bidding,
                                null,
                                PrebidCacheIdResolver(
                                    createNativeParams(
                                        mediatorExtraData,
                                        adObj,
                                        bidding
                                    ),
                                    CacheType.PREBID_ADMOB_NATIVE_STRING_UUID
                                ),
                                mediatorExtraData,
                                nativeFormatClass,
                                null
                            )
                        )
                    } else {
                        null
                    }
                }

                AdSdk.MAX -> {
                    if (isBidderMatch(
                            requestId,
                            mediatorExtraData.getAdSdk(),
                            AdFormat.NATIVE
                        )
                    ) {
                        AdDataPair(
                            PrebidNativeDataExtractor(),
                            PrebidAdObject(
                                bidding,
                                null,
                                PrebidCacheIdResolver(
                                    createNativeParams(
                                        mediatorExtraData,
                                        adObj,
                                        bidding
                                    ),
                                    CacheType.PREBID_MAX_NATIVE_STRING_UUID
                                ),
                                mediatorExtraData,
                                nativeFormatClass,
                                null
                            )
                        )
                    } else {
                        null
                    }
                }

                AdSdk.GAM -> {
                    // The GAM native lookup receives no bid request, and its result is used only
                    // if it is a BidderInfo. That bidder's network builds the pair, passing the
                    // bidder UUID; a non-BidderInfo result or a missing network gives null.
                    val bid = PrebidCacheLookup(
                        createNativeParams(
                            mediatorExtraData,
                            adObj,
                            bidding
                        )
                    ).findResponseMapper(null) as? BidderInfo
                    bid?.network?.createBidding(
                        adObj,
                        bidding,
                        mediatorExtraData,
                        nativeFormatClass,
                        bid.bidderUUID
                    )
                }

                else -> null.also {
                    onUnsupportedFormat(
                        AdFormat.NATIVE
                    )

                }
            }
        } else null
    }

    private fun isBidderMatch(requestId: String?, sdk: AdSdk, adFormat: AdFormat): Boolean {
        // A missing id never matches, whatever adapters are configured.
        if (requestId == null) {
            return false
        }
        // The config must be an AdNetworkConfigProvider with an adapter list, otherwise this is false.
        // The match is a substring test: with adapters [x, y], the id "req-y-7" matches through y.
        return (AdNetworkManager.getDefaultInstance().getAdapter(
            sdk, adFormat
        ) as? AdNetworkConfigProvider)?.getConfig()?.getAdapters()?.let {
            // An empty adapter list gives false, because any() over no elements is false.
            it.any { adapter: String -> requestId.contains(adapter) }
        } ?: false
    }

    /**
     * Creates a bid request for the provided parameters.
     *
     * @param identifier The unique identifier for the ad.
     * @param adNetworkParams The ad parameters.
     * @return The created bid request.
     */
    private fun createBidRequest(
        identifier: CacheType,
        adNetworkParams: AdNetworkParams
    ): MediationValueExtractor {
        // The format comes from the mediator data, not from the identifier. The GAM config for
        // that format becomes the extractor's root node, or null when it is not an
        // AdNetworkConfig9.
        val format = adNetworkParams.mediatorData.getFormat()
        val rootNode = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.GAM, format) as? AdNetworkConfig9
        val sdk = adNetworkParams.mediatorData.getAdSdk()
        val extractor = MediationValueExtractor(rootNode, sdk, format, identifier)
        // Wrapping the ad reference in a WeakReference means the extractor does not keep the ad
        // reachable on its own.
        extractor.bindReference(WeakReference(adNetworkParams.adReference))
        return extractor
    }
}
