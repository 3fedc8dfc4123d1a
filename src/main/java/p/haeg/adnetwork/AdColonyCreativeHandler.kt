/*
 * Pulls the AdColony rewarded ad's JSON through AdResponseBuilder2.extractJson, keeps the whole
 * JSON text as the creative data and reads the creative id from info.metadata.raw_ad_creative_id.
 * bindReference fills both fields. getData and getCreativeId return them until release clears the
 * data.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class AdColonyCreativeHandler(
    private val reflectionId: CacheType,
    private val config: RewardedAdJson
) : AdAdapter<Any>() {

    private var creativeData: String? = null
    private var isVideo: Boolean = false
    private var creativeId: String = ""

    override fun bindReference(adView: WeakReference<Any>) {
        val ad = adView.get()
        // Extraction runs only while the ad is alive and the id is blank or the data is missing,
        // so a bind after a complete extraction does nothing.
        if (ad != null && (creativeId.isBlank() || creativeData == null)) {
            AdResponseBuilder2.extractJson(
                reflectionId,
                ad,
                config.jsonTagConfig.getMe(),
                config.jsonTagConfig.getKeys(),
                config.jsonTagConfig.getActualMd(AdSdk.ADCOLONY, AdFormat.REWARDED)
            )?.apply {
                creativeData = toString()
                val infoJson = optJSONObject("info")
                infoJson?.optJSONObject("metadata")?.also {
                    // A missing key leaves the id empty, so later binds extract again.
                    creativeId = it.optString("raw_ad_creative_id", "")
                }
            }
        }
    }

    override fun getAdType(): AdType {
        return if (isVideo) AdType.VIDEO else AdType.NORMAL
    }

    override fun getCreativeId(): String? {
        return creativeId
    }

    override fun release() {
        creativeData = null
    }

    override fun getData(): String? {
        return creativeData
    }

    fun getOptionalData(): Void? {
        return null
    }

    override fun pause() {
    }
}
