/*
 * Adapts a BidMachine native ad. On bind it records the creative id, marks video ads, and extracts
 * a JSON object of ad data using lookup keys from the BidMachine native config. The config is
 * loaded at construction and again on reload(). release() clears the data and the creative id,
 * which lets a new ad be bound.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import io.bidmachine.nativead.NativeAd
import org.json.JSONObject
import java.lang.ref.WeakReference

@Instrumented
class BidMachineNativeAd : AdAdapter<Any>() {

    var nativeConfig: NativeAdConfig? = null
    var jsonData: JSONObject? = null
    private var creativeIdValue: String = ""
    private var type: AdType = AdType.NORMAL

    init {
        loadConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Runs only until a creative id is recorded, so later binds are ignored until release()
        // empties it. It also returns when the BidMachine native class cannot be loaded.
        if (!creativeIdValue.isBlank() || !MediationUtils.isClassAvailableCached("io.bidmachine.nativead.NativeAd")) return
        // The bind also stops when the reference was cleared or does not hold a NativeAd.
        val nativeAd = adView.get() as? NativeAd ?: return
        // With no auction result the id stays empty, so a later bind of the same adapter tries
        // again.
        creativeIdValue = nativeAd.getAuctionResult()?.creativeId ?: ""
        if (nativeAd.hasVideo()) {
            type = AdType.VIDEO
        }

        fillDataFromAd(nativeAd)
    }

    override fun reload() {
        loadConfig()
    }

    override fun getAdType(): AdType {
        return type
    }

    override fun getCreativeId(): String {
        return creativeIdValue
    }

    override fun getAdMarkupType(): AdMarkupType {
        return AdMarkupType.NATIVE_AD
    }

    override fun release() {
        jsonData = null
        creativeIdValue = ""
    }

    override fun getData(): JSONObject? {
        return jsonData
    }

    private fun loadConfig() {
        this.nativeConfig = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.BID_MACHINE, AdFormat.NATIVE
        ) as? NativeAdConfig
    }

    private fun fillDataFromAd(nativeAd: NativeAd) {
        var jsonData: JSONObject? = null

        val adViewKeys = listOf(
            nativeConfig?.data,
            nativeConfig?.titleData,
            nativeConfig?.storeURLData,
        )
        // Tries the data, title and store URL keys in that order, and stops at the first one that
        // yields a non-empty map. A null config or key makes the !! throw, and that exception is
        // caught like any other, so the loop moves on to the next key.
        for (key in adViewKeys.toList()) {
            try {
                val adDataMap = findAdData(
                    nativeAd, key!!.getKey(), key.getMd().toInt()
                )
                if (adDataMap?.isNotEmpty() == true) {
                    // The map is serialized to a JSON string with Gson and then parsed into a
                    // JSONObject.
                    jsonData = JSONObject(GsonInstrumentation.toJson(Gson(), adDataMap).toString())
                    break
                }
            } catch (ignored: Exception) {

            }
        }

        // When no key yields data, the field is set to null, replacing any data from an earlier
        // bind.
        if (jsonData != null) {
            this.jsonData = jsonData
        } else {
            this.jsonData = null
        }
    }

    /**
     * Returns the parent of the fetched result only when that parent is a Map; any other type, or
     * no result, gives null.
     */
    fun findAdData(ad: NativeAd, key: String, md: Int): Map<*, *>? {
        val rObj = AdDataFetcher.fetch(null, ad, key, md)?.parent
        return rObj as? Map<*, *>
    }
}
