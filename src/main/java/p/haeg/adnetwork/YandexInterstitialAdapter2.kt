/*
 * Tracks a Yandex interstitial through the shared network base. The companion builds a
 * FeatureManager for Yandex interstitials that watches the Yandex ad activity, and that manager is
 * handed to the base constructor. init then loads the Yandex interstitial config and binds the ad
 * reference, which builds a MediatedAdWrapper. Extracting an ad object rebinds the holder's
 * reference and returns its data, toJson returns that data when it is a JSONObject, and attach
 * reports the ad as displayed.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import org.json.JSONObject

internal class YandexInterstitialAdapter2(adNetworkParams: AdNetworkParams) : AdNetworkBase(adNetworkParams,
    createProvider(adNetworkParams), false) {

    private var interstitialProvider: InterstitialConfig5? = null

    init {
        // This must run before binding so that bindAdData hands the loaded config to
        // YandexInterstitialAdapter3; in the reverse order that adapter would get null.
        initProvider()
        adNetworkParams.adReference.let { bindAndCreateRenderer(it, adNetworkParams.mediatorData, null) }
    }

    override fun bindAdData(adObject: Any?, adInfo: AdInfo2?) {
        // A null object or null info leaves adapter as it was instead of clearing it.
        if (adObject == null || adInfo == null) return
        adapter = MediatedAdWrapper(
            adObject,
            featureManager?.params?.displayActivityClassNameList,
            AdFormat.INTERSTITIAL,
            adInfo,
            YandexInterstitialAdapter3(interstitialProvider),
            eventBus
        )
    }

    override fun toJson(data: Any): JSONObject? {
        return adapter?.getAdHolder()?.getData() as? JSONObject
    }

    private fun initProvider() {
        interstitialProvider = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.YANDEX, AdFormat.INTERSTITIAL) as? InterstitialConfig5
    }

    override fun refresh() {
        super.refresh()
        // The config is reloaded after the base refresh, but an existing wrapper keeps the config
        // object it was built with until bindAdData runs again.
        initProvider()
    }

    override fun extractAdView(adObject: Any?): Any? {
        return null
    }

    override fun extractAdObject(adObject: Any?, adUnitId: String?): Any? {
        adapter?.getAdHolder()?.bindReference(WeakReference(adObject))
        return adapter?.getAdHolder()?.getData()
    }

    override fun attach(ad: Any?) {
        onAdDisplayed(ad)
    }

    companion object {
        internal fun createProvider(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(eventBus = adNetworkParams.eventBus,
                coroutineScope = adNetworkParams.coroutineScope, adSdk = AdSdk.YANDEX,
                displayActivityClassNameList = listOf("com.yandex.mobile.ads.common.AdActivity"),
                presentationAdFormat = AdFormat.INTERSTITIAL, mediationSdk = adNetworkParams.mediatorData.adSdk,
                adUnitId = adNetworkParams.mediatorData.adUnitId, null)
            return FeatureManager(featuresParams)
        }
    }
}
