/*
 * Wraps a BidMachine ad to expose its creative id, ad type and markup. bindReference fills these
 * only while creativeId is empty. It marks video creatives and takes the creative id. For
 * non-banner formats it reads the markup from data fetched with the configured key, and falls back
 * to parseVastMarkup, which finds the protobuf Ad and AdExtension through ReflectionHelper.
 * dataType becomes VAST when the markup starts with an XML declaration and otherwise stays MRAID.
 * release clears only the markup.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.explorestack.protobuf.adcom.Ad
import io.bidmachine.BidMachineAd
import io.bidmachine.CreativeFormat
import io.bidmachine.protobuf.AdExtension
import java.lang.ref.WeakReference

class BidMachineAdWrapper(
    private val adFormat: AdFormat,
    private val config: AdNetworkConfigParser
) : AdAdapter<Any?>() {

    private var markup: String? = null
    /**
     * Empty means not yet bound, and bindReference uses that as its guard. An ad whose auction
     * result has no creative id is therefore processed again on every bind.
     */
    private var creativeId: String = ""
    private var adType: AdType = AdType.HTML
    private var dataType: AdDataType = AdDataType.MRAID

    override fun getAdType(): AdType = adType

    override fun getCreativeId(): String = creativeId

    override fun getHtmlMarkup(): String? = markup

    override fun getData(): Void? = null

    override fun bindReference(adView: WeakReference<Any>) {

        if (creativeId.isEmpty()) {
            if (MediationUtils.isClassAvailableCached("io.bidmachine.BidMachineAd")) {
                (adView.get() as? BidMachineAd<*, *, *, *, *, *>)?.let { bidMachineAd ->
                    applyAdType(bidMachineAd)
                    creativeId = bidMachineAd.auctionResult?.creativeId ?: ""
                    if (adFormat != AdFormat.BANNER) {
                        try {
                            val adPayload = AdDataFetcher.fetch(
                                CacheType.UNCACHEABLE,
                                bidMachineAd,
                                config.data.key,
                                config.data.md
                            )

                            // found is the markup string. It is null when the payload, its parent,
                            // the map entry or a String value is missing, and that null triggers
                            // the protobuf fallback. markup is assigned even when the value is
                            // null.
                            val found = adPayload?.parent?.let { data ->
                                val value = (data as? Map<*, *>)?.get(config.data.key) as? String
                                markup = value
                                value?.also {
                                    if (it.startsWith("<?xml")) {
                                        dataType = AdDataType.VAST
                                    }
                                }
                            }
                            // No markup in the extracted data: fall back to the protobuf rendering config
                            if (found == null) {
                                parseVastMarkup(bidMachineAd)
                            }
                        } catch (e: Exception) {
                            MibeFenLogger.logException(e)
                        }
                    }
                }
            }
        }
    }

    fun parseVastMarkup(adPayload: Any?) {
        try {

            if (MediationUtils.isClassAvailableCached("com.explorestack.protobuf.adcom.Ad")
                    && MediationUtils.isClassAvailableCached("io.bidmachine.protobuf.AdExtension")) {
                // The Ad is searched from the payload with argument 2, then the AdExtension inside
                // it with 1. The extension is re-parsed from its own bytes before its rendering
                // phases are read.
                val ad = ReflectionHelper.findObject(CacheType.BID_MACHINE_PROTOBUF_AD, Ad::class.java, adPayload, 2)
                val extension = ReflectionHelper.findObject<AdExtension>(CacheType.BID_MACHINE_PROTOBUF_AD_EXTENSION, AdExtension::class.java, ad, 1)
                AdExtension.parseFrom(extension?.toByteArray())?.let {
                    // Only the first ad of each phase is checked. A later phase named mraid
                    // overwrites markup taken from an earlier one.
                    it.renderingConfiguration?.phasesList?.forEach {
                        it?.adsList?.getOrNull(0)?.let {
                            if (it.name == "mraid") {
                                markup = it.source
                            }
                        }
                    }
                }

                // Unlike bindReference, this path also sets dataType back to MRAID when the markup
                // is not XML.
                markup?.let {
                    dataType = if (it.startsWith("<?xml")) {
                        AdDataType.VAST
                    } else {
                        AdDataType.MRAID
                    }
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    fun isVast(): Boolean {
        return dataType == AdDataType.VAST
    }

    override fun release() {
        markup = null
    }

    override fun pause() {
    }

    fun applyAdType(ad: BidMachineAd<*, *, *, *, *, *>) {
        if(MediationUtils.isClassAvailableCached("io.bidmachine.CreativeFormat")) {
            ad.auctionResult?.let {
                // Only the Video format changes adType; every other format keeps the HTML default.
                if (it.creativeFormat == CreativeFormat.Video) {
                    this.adType = AdType.VIDEO
                }
            }
        }
    }
}
