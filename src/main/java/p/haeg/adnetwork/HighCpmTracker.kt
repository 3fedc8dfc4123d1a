/*
 * Decides whether a mediated ad's revenue reaches a configured high-CPM limit, and reports
 * incidents on the event bus. The tracker subscribes to revenue events at construction and keeps
 * the latest revenue JSON. getRevenue turns that JSON into a number using each mediation's
 * precision field, and isOverHighCpmLimit compares it with the limit looked up by format and
 * network. sendHighCpmIncident reports the limit stored by the last isOverHighCpmLimit call, so it
 * should follow that call.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.features.limitfullscreenad.timelimit.highcpm.HighCpmLimit
import org.json.JSONObject

internal class HighCpmTracker(
    private var eventBus: EventBus?,
    private val adFormat: AdFormat,
    private val mediation: AdSdk,
    private val adNetwork: AdSdk,
    private var revenueJson: JSONObject? = null,
) {

    private var highCpmLimit: HighCpmLimit? = null
    /**
     * Used whenever revenue is missing or not precise. For example, with no revenue JSON and a
     * limit of 500.0, the check 500.0 <= 1000.0 holds, so the ad counts as over the limit.
     */
    private val defaultRevenue = 1000.0

    init {
        eventBus?.subscribe(AdEvent.ON_REVENUE_EXTRACTED, ::onRevenueExtracted)
    }

    fun unregister() {
        eventBus?.unsubscribe(AdEvent.ON_REVENUE_EXTRACTED, ::onRevenueExtracted)
        eventBus = null
        // After this, getRevenue returns the default and publishing does nothing.
        revenueJson = null
    }

    fun isOverHighCpmLimit(): Boolean {
        return if (SdkCore.componentHolder.getAd(adFormat, adNetwork) != null) {
            // Kept in a field so sendHighCpmIncident can include the limit in its report.
            highCpmLimit =
                SdkCore.componentHolder.getAd(adFormat, adNetwork)
            (highCpmLimit != null && highCpmLimit!!.value <= getRevenue())
        } else false
    }

    fun sendHighCpmIncident(timeout: Long) {
        val data = HighCpmIncidentInfo(
            timeout = timeout,
            revenue = getRevenue(),
            highCpmLimit = highCpmLimit?.value,
            currency = "USD",
        )
        eventBus?.publish(AdEvent.ON_HIGH_CPM_INCIDENT, data)
    }

    data class HighCpmIncidentInfo(
        val timeout: Long,
        val revenue: Double? = 0.0,
        val highCpmLimit: Double? = 0.0,
        val currency: String? = "USD",
    )

    fun getRevenue(): Double {
        /**
         * Example: for AdMob with a precision that PriceAccuracy.isPrecise accepts and a revenue
         * of 0.8, this returns 0.8. If the precision is rejected or "revenue" is absent, it
         * returns 1000.0.
         */
        val json = revenueJson ?: return defaultRevenue
        return when (mediation) {

            AdSdk.ADMOB, AdSdk.GAM ->
                if (PriceAccuracy.isPrecise(json.optString("precision"))) json.optDouble(
                    "revenue",
                    defaultRevenue
                )
                else
                    defaultRevenue

            AdSdk.MAX, AdSdk.APPLOVIN ->
                if (json.optString("revenuePrecision")
                        .equals("exact", ignoreCase = true)
                ) json.optDouble("revenue", defaultRevenue)
                else defaultRevenue

            AdSdk.LEVELPLAY, AdSdk.IRONSOURCE ->
                if (json.optString("precision")
                        .equals("BID", ignoreCase = true)
                ) json.optDouble("revenue", defaultRevenue)
                else defaultRevenue

            else -> defaultRevenue
        }
    }

    fun onRevenueExtracted(data: JSONObject?) {
        // Null events are ignored, so the last known revenue is kept.
        if (data != null) {
            revenueJson = data
        }
    }

}
