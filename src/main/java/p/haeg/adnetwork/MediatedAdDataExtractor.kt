package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Unity Ads data of an ad that a mediator (mediatorSdk) shows: the encoded Unity payload is found
 * inside the mediator's ad object where the Unity config's "data" section says, and read as
 * AdContentData reads a payload handed over directly.
 */
internal open class MediatedAdDataExtractor(
    private val mediatorSdk: AdSdk,
    private val adFormat: AdFormat = AdFormat.INTERSTITIAL
) : AdAdapter<Any>() {

    private val content = AdContentData(adFormat)
    private var config: AdNetworkConfigParser? = null

    init {
        loadConfig()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.UNITY, adFormat) as? AdNetworkConfigParser
    }

    override fun reload() {
        loadConfig()
        content.reload()
    }

    override fun bindReference(adObject: WeakReference<Any>) {
        // Without a config or a payload the content stays empty (UNKNOWN data type).
        val data = config?.data ?: return
        val payload = AdDataFetcher.fetch(null, adObject.get(), data.key, data.md)?.value ?: return
        content.bindReference(WeakReference(payload))
    }

    override fun getCreativeId(): String = content.getCreativeId()

    override fun getAdMarkupType(): AdMarkupType? = content.getAdMarkupType()

    override fun getScarBiddingRedirectData(): ScarBiddingRedirectData? = content.getScarBiddingRedirectData()

    override fun getHtmlMarkup(): String? = content.getHtmlMarkup()

    override fun getVastMarkup(): String? = content.getVastMarkup()

    override fun getAdType(): AdType = content.getAdType()

    override fun getAdDataType(): AdDataType = content.getAdDataType()

    override fun getAdText(owner: Any?): String? = content.getAdText(owner)

    override fun getData(): Any? = content.getData()

    override fun release() {
        content.release()
    }
}

/** The rewarded form of MediatedAdDataExtractor. */
internal class AdContentDataMediated(mediatorSdk: AdSdk) : MediatedAdDataExtractor(mediatorSdk, AdFormat.REWARDED)
